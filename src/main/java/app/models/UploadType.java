/*
 * Upload kinds, each with a lowercase key from getValue: PROFILE_PHOTO gives profile_photo and
 * RESUME gives resume. The entries list is built once at class load.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UploadType {
    PROFILE_PHOTO("profile_photo"),
    RESUME("resume");
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    UploadType(String str) {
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
