package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

/**
 * All is a constant alongside the named providers, ordinal 0.
 */
public enum AnalyticsProvider {
    All,
    Firebase,
    Facebook,
    AppsFlyer,
    WebEngage,
    MoEngage;
    
    private static final ol.a_2 $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static ol.a_2 getEntries() {
        return $ENTRIES;
    }
}
