/*
 * How a search query was entered, each way with a lowercase key from getValue; AutoComplete gives
 * autocomplete as one word. Constant names are mixed case, unlike most enums here.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SearchInputMethod {
    AutoComplete("autocomplete"),
    Manual("manual"),
    History("history"),
    Voice("voice");
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    SearchInputMethod(String str) {
        this.value = str;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
