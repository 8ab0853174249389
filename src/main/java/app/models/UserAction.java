/*
 * Four user actions with no attached values; getEntries returns them in declaration order.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UserAction {
    LIKED,
    SHARE,
    BOOKMARK,
    IS_VIEWED;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
