/*
 * Screens named in analytics, each holding the string key that getValue returns. NC is the one
 * abbreviated name and maps to notification_center. The other keys are the lowercased constant
 * names.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AnalyticsScreen {
    NC("notification_center"),
    PROFILE("profile"),
    DASHBOARD("dashboard"),
    SRP("srp"),
    REGISTRATION("registration");
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    AnalyticsScreen(String str) {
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
