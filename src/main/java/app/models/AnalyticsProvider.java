/*
 * Analytics backends as constants, with All first and then five named services, plus a cached
 * entries list from getEntries.
 */
package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

public enum AnalyticsProvider {
    All,
    Firebase,
    Facebook,
    AppsFlyer,
    WebEngage,
    MoEngage;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
