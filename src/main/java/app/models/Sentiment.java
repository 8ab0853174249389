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
    
    private static final ol.a_2 $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static ol.a_2 getEntries() {
        return $ENTRIES;
    }
}
