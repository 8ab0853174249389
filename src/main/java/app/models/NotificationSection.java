package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

/**
 * NOTIFICATION is ordinal 0 and HEADER ordinal 1.
 */
public enum NotificationSection {
    NOTIFICATION,
    HEADER;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
