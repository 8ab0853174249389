/*
 * Seven profile fields, each with a key from getValue that is the constant name lowercased; for
 * example, EMAIL gives email. These keys differ from the labels in ProfileFieldSectionMap, such as
 * Email ID.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProfileField {
    EDUCATION("education"),
    LANGUAGE("language"),
    SALARY("salary"),
    EMAIL("email"),
    GENDER("gender"),
    AGE("age"),
    OVERALL("overall");
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    ProfileField(String str) {
        this.value = str;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
