/*
 * Enumerates app route fragments, each constant carrying its path string. The strings come in
 * several forms: a leading slash ("/hire/profile"), a leading hyphen ("-jid"), a plain segment
 * ("jobs") or a nested path ("campaign/tata-motors"). getEntries returns an EnumEntries list that
 * is built once from values().
 */
package app.config;

import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

public enum Route {

    JID("-jid"),
    JOBS("jobs"),
    APPLIES("jobs-applied"),
    PROFILE("profile"),
    HIRE_PROFILE("/hire/profile"),
    LEARN("learn"),
    LOGIN("login"),
    SETTINGS("settings"),
    NOTIFICATIONS("notifications"),
    HIRE("/hire"),
    CGY("-cgy"),
    TATA_MOTORS("campaign/tata-motors"),
    TERMS_AND_CONDITIONS("terms"),
    PRIVACY_POLICY("privacy"),
    AUDIO_INTRO("audio-intro"),
    LCS("lcs");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    Route(String value) {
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
