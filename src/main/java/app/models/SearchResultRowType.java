package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

/**
 * Same names as SearchResultItemType; constants of one never equal the other's.
 */
public enum SearchResultRowType {
    TYPE_HEADER,
    TYPE_SEARCH_RESULT,
    TYPE_NORMAL;
    
    private static final ol.a_2 $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static ol.a_2 getEntries() {
        return $ENTRIES;
    }
}
