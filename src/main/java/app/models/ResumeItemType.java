/*
 * Nine resume item kinds with no attached values. getEntries lists them in declaration order,
 * starting with TYPE_HEADER and ending with TYPE_PARENT.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ResumeItemType {
    TYPE_HEADER,
    TYPE_AUDIO_INTRO_BANNER,
    TYPE_RESUME,
    TYPE_WORK_EX,
    TYPE_SKILLS,
    TYPE_AUDIO_PLAYER_ADD,
    TYPE_CATEGORY_DETAILS,
    TYPE_BASIC_DETAILS,
    TYPE_PARENT;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
