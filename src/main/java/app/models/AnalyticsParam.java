/*
 * Analytics event parameter names, each constant holding the lowercase key string that getValue
 * returns. A key does not always match its constant name: IS_TOP_MATCH gives is_star_match,
 * LOCALITY_ID_KEY gives locality_id, and COUNT_KEY gives count. So code that needs the key must
 * use getValue rather than name().
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AnalyticsParam {
    LOCALITY_POSITION("locality_position"),
    CITY_POSITION("city_position"),
    LOCALITY_NAME("locality_name"),
    CITY_NAME("city_name"),
    POSITION("position"),
    FROM_SIMILAR_JOBS("from_similar_jobs"),
    FILTERED_JOBS_PARAM("filtered_jobs"),
    TITLE_FILTER_USED("title_filter_used"),
    CONTEXTUAL_FILTERS_USED("contextual_filters_used"),
    LOCALITY_FILTER_USED_PARAM("locality_filter_used"),
    CATEGORY_COHORT_USED("category_cohort_used"),
    JOB_LOADED_FROM_SEARCH("job_loaded_from_search"),
    SRP_TYPE("srp_type"),
    IS_TOP_MATCH("is_star_match"),
    JOB_LOADED_BY_CATEGORY("job_loaded_by_category"),
    JOB_LOADED_BY_CITY("job_loaded_by_city"),
    JOBS_COUNT("jobs_count"),
    TOP_MATCH_JOB_COUNT("top_match_job_count"),
    SEARCH_KEYWORD("search_keyword"),
    JOB_ID("job_id"),
    JOB_CATEGORY_ID("job_category_id"),
    JOB_CATEGORY_NAME("job_category_name"),
    LOCALITY_ID_KEY("locality_id"),
    COUNT_KEY("count"),
    SOURCE("source"),
    NOTIFICATION_ID("notification_id"),
    TYPE("type"),
    SRP_SCORE("srp_score");
    
    /**
     * Built once at class load from values(), so getEntries returns the same list each call, in
     * declaration order.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant in the constructor and final, so a constant's key never changes at
     * runtime.
     */
    @NotNull
    private final String value;

    AnalyticsParam(String str) {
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
