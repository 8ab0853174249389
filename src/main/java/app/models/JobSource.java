/*
 * Places a job can be reached from, each with a lowercase string from getValue. Keys match the
 * lowercased constant name except RESPONSE, which maps to response_similar. getEntries returns a
 * list built once from values() in declaration order.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum JobSource {
    SRP("srp"),
    RESPONSE("response_similar"),
    SIMILAR("similar"),
    TOP_MATCH("top_match"),
    DASHBOARD("dashboard"),
    DASHBOARD_NEAR_BY("dashboard_near_by"),
    DASHBOARD_HR_SIMILAR_RESPONSE("dashboard_hr_similar_response"),
    JOB_FAIR("job_fair"),
    DB_APPLY_JOB("db_apply_job");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    JobSource(String source) {
        value = source;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
