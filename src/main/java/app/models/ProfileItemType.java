/*
 * Seven item kinds with no attached values; MOBILITY is the only one without the TYPE_ prefix.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProfileItemType {
    TYPE_JOD_HEADER,
    TYPE_HEADER,
    TYPE_JOB_DETAILS,
    TYPE_JD,
    TYPE_INTERVIEW_DETAILS,
    TYPE_REPORT,
    MOBILITY;
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
