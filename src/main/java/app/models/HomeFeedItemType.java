/*
 * Fifteen item kinds for the home feed with no data of their own, so a constant is known only by
 * its name or ordinal. Inserting a constant in the middle shifts every later ordinal.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HomeFeedItemType {
    TYPE_JOB_TUPLE,
    TYPE_JOB_TUPLE_VARIANT_A,
    TYPE_TITLE,
    TYPE_LOCALITIES,
    TYPE_DISTANCE,
    TYPE_CATEGORIES,
    TYPE_HEADER,
    TYPE_TOP_MATCH_BANNER,
    TYPE_FOOTER,
    TYPE_BELLY_MORE_JOBS,
    TYPE_BUS_METRO,
    TYPE_JOB_HAI_TIPS,
    TYPE_QUARAVIK_SECTION,
    TYPE_AUDIO_INTRO,
    TYPE_JOB_FOR_ALL_NEED;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
