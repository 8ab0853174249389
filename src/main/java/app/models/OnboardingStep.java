/*
 * Seven onboarding step constants with no attached values. Their declaration order, which
 * getEntries keeps, puts SKILLS after SUCCESS_PAGE.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OnboardingStep {
    LOGIN,
    USER_INFORMATION,
    CATEGORIES,
    JOBS,
    EXPERIENCE,
    SUCCESS_PAGE,
    SKILLS;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
