package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

public enum Visibility {
    /**
     * HIDDEN has ordinal 0 and VISIBLE ordinal 1.
     */
    HIDDEN,
    VISIBLE;
    
    private static final ol.a_2 $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static ol.a_2 getEntries() {
        return $ENTRIES;
    }
}
