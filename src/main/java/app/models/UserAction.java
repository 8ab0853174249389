package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

/**
 * Ordinals follow declaration order, so LIKED is 0 and IS_VIEWED 3.
 */
public enum UserAction {
    LIKED,
    SHARE,
    BOOKMARK,
    IS_VIEWED;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
