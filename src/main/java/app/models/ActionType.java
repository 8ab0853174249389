/*
 * Two action kinds with no attached values, viewing a job or calling HR, plus a cached entries
 * list returned by getEntries.
 */
package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

public enum ActionType {
    TYPE_VIEW_JOB,
    TYPE_CALL_HR;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
