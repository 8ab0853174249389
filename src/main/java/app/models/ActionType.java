package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

/**
 * Ordinal 0 is TYPE_VIEW_JOB; reordering swaps the two ordinals.
 */
public enum ActionType {
    TYPE_VIEW_JOB,
    TYPE_CALL_HR;
    
    private static final ol.a_2 $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static ol.a_2 getEntries() {
        return $ENTRIES;
    }
}
