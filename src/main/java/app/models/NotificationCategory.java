/*
 * Notification categories, each holding the string key that getValue returns. Keys do not follow
 * constant names: INTERVIEW_INVITES gives invites and APPLICATIONS gives other. Matching a key
 * back to a constant must go through getValue.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NotificationCategory {
    INTERVIEW_INVITES("invites"),
    HR_CONTACTED("hr_contacted"),
    APPLICATIONS("other"),
    CLOSED("closed");
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    NotificationCategory(String str) {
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
