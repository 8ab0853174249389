/*
 * Transport choices by metro, bus, or both. BY_BOTH is its own constant, not a combination of the
 * other two.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TransportMode {
    BY_METRO,
    BY_BUS,
    BY_BOTH;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
