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
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
