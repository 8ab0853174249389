package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

/**
 * NOTIFICATION is ordinal 0 and HEADER ordinal 1.
 */
public enum NotificationSection {
    NOTIFICATION,
    HEADER;
    
    private static final ol.a_2 $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static ol.a_2 getEntries() {
        return $ENTRIES;
    }
}
