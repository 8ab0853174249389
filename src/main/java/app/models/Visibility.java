/*
 * Two visibility states, with HIDDEN at ordinal 0 and VISIBLE at 1, plus a cached entries list.
 */
package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

public enum Visibility {
    HIDDEN,
    VISIBLE;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
