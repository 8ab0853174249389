/*
 * Five reaction states with no attached values; getEntries returns them in declaration order,
 * POSITIVE first.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Sentiment {
    POSITIVE,
    NEGATIVE,
    IMPRESSIONED,
    APPLIED,
    READ;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
