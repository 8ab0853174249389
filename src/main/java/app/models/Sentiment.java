package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

/**
 * Three constants with ordinals 0 to 2 in declaration order.
 */
public enum Sentiment {
    POSITIVE,
    NEGATIVE,
    IMPRESSIONED;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
