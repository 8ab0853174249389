/*
 * Enumerates profile sections, each with a display label such as "Other details" for
 * OTHER_DETAILS. The EnumEntries list is built once from values() through ListGrouping.entriesOf
 * and is then returned by getEntries.
 */
package app.config;

import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.NotNull;

import app.remoteconfig2.ListGrouping;

public enum ProfileSection {
    SKILLS("Skills"),
    EXPERIENCE("Experience"),
    BASIC("Basic"),
    AUDIO("Audio"),
    OTHER_DETAILS("Other details");

    private static final EnumEntries $ENTRIES = ListGrouping.entriesOf(values());

    @NotNull
    private final String value;

    ProfileSection(@NotNull String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public String getValue() {
        return value;
    }
}
