/*
 * Seven settings item kinds with no attached values, including TYPE_BASE_URL; getEntries lists
 * them in declaration order.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SettingsItemType {
    TYPE_MESSAGE,
    TYPE_SOCIAL,
    TYPE_APP_SHARE,
    TYPE_PROFILE_MANAGEMENT,
    TYPE_HELP,
    TYPE_APP_VERSION,
    TYPE_BASE_URL;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
