/*
 * Two item kinds, a question and its sub-details, exposed together in declaration order by
 * getEntries.
 */
package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

public enum QuestionItemType {
    TYPE_QUESTION,
    TYPE_SUB_DETAILS;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
