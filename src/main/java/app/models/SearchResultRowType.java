/*
 * The same three row kinds as SearchResultItemType, but a distinct type, so a value of one cannot
 * be passed as the other.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SearchResultRowType {
    TYPE_HEADER,
    TYPE_SEARCH_RESULT,
    TYPE_NORMAL;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
