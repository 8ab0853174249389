/*
 * Two recording states, running and stopped, with no attached values; getEntries returns both in
 * declaration order.
 */
package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

public enum RecordingState {
    RECORDING_RUNNING,
    RECORDING_STOPPED;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
