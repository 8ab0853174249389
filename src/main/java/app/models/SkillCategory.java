package app.models;

import app.remoteconfig2.ListGrouping;

import org.jetbrains.annotations.NotNull;

/**
 * SKILL is ordinal 0, OTHERS ordinal 1.
 */
public enum SkillCategory {
    SKILL,
    OTHERS;
    
    private static final ol.a_2 $ENTRIES = ListGrouping.t(values());

    @NotNull
    public static ol.a_2 getEntries() {
        return $ENTRIES;
    }
}
