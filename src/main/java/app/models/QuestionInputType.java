/*
 * Eight input kinds with no attached values, covering text, single-choice and multiple-choice
 * forms. getEntries keeps their declaration order.
 */
package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

public enum QuestionInputType {
    TEXT_ONLY,
    MULTIPLE_TEXT,
    MULTIPLE,
    TEXT,
    SINGLE,
    SINGLE_RADIO,
    SINGLE_CHIP,
    MULTIPLE_CHIP;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
