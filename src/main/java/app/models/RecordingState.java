package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

/**
 * RECORDING_RUNNING has ordinal 0; RECORDING_STOPPED has ordinal 1.
 */
public enum RecordingState {
    RECORDING_RUNNING,
    RECORDING_STOPPED;
    
    private static final ol.a_2 $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static ol.a_2 getEntries() {
        return $ENTRIES;
    }
}
