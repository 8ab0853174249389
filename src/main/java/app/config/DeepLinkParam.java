/*
 * Enumerates deep-link parameter keys, each constant carrying its query string, such as "job_id"
 * for JOB_ID. getEntries returns a Kotlin EnumEntries list that is built once from values() when
 * the class loads.
 */
package app.config;

import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

public enum DeepLinkParam {
    JOB_ID("job_id"),
    BROWSER("b"),
    DEEP_LINK_PAGE("deeplink_page");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    // Constructor to associate an explicit string value with each enum constant
    DeepLinkParam(@NotNull String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public String getValue() {
        return value;
    }
}
