/*
 * Three search result row kinds. SearchResultRowType has the same names as a separate type, so
 * values are not interchangeable between the two.
 */
package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

public enum SearchResultItemType {
    TYPE_HEADER,
    TYPE_SEARCH_RESULT,
    TYPE_NORMAL;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
