package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

/**
 * Shares constant names with SearchResultRowType, but the two enums are distinct types.
 */
public enum SearchResultItemType {
    TYPE_HEADER,
    TYPE_SEARCH_RESULT,
    TYPE_NORMAL;
    
    private static final ol.a_2 $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static ol.a_2 getEntries() {
        return $ENTRIES;
    }
}
