package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

/**
 * SKILL is ordinal 0, OTHERS ordinal 1.
 */
public enum SkillCategory {
    SKILL,
    OTHERS;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
