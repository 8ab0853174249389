/*
 * Five list row kinds with no attached values: a header, similar, invited and regular jobs, and a
 * notification banner.
 */
package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

public enum JobsListItemType {
    TYPE_HEADER,
    TYPE_SIMILAR,
    TYPE_INVITED_JOB,
    TYPE_REGULAR_JOB,
    TYPE_NOTIFICATION_BANNER;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
