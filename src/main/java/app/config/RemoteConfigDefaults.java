/*
 * Keeps static hooks for a config callback and a FirebaseConfigRepository, a fixed map of remote
 * config defaults keyed by parameter name, and a deterministic string hash.
 */
package app.config;

import kotlin.collections.MapsKt;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import com.lanletra.jobs.data.repository.FirebaseConfigRepository;

public abstract class RemoteConfigDefaults {
    public static Function1 callback;
    public static FirebaseConfigRepository provider;
    /**
     * The default values mix Boolean, Long, Integer and String. contact_max_batch_size and
     * ab_network_type are boxed as Integer while the other numbers are Long, so code that casts
     * these values must use the matching type.
     */
    public static final HashMap defaults = MapsKt.hashMapOf(new Pair[] {
            new Pair<>("is_impression_logs_enable", true),
            new Pair<>("impression_batch_size", 15L),
            new Pair<>("impression_time_span_in_min", 15L),
            new Pair<>("is_event_logging_enabled", true),
            new Pair<>("event_log_batch_size", 15L),
            new Pair<>("event_log_time_span_in_min", 15L),
            new Pair<>("js_restricted_event", "[]"),
            new Pair<>("contact_max_batch_size", 100),
            new Pair<>("ab_network_type", 5),
            new Pair<>("ab_keyword_search_logic_percent", 5L),
            new Pair<>("ab_app_security", false),
            new Pair<>("ab_app_security_number", 10L),
            new Pair<>("ab_seekho_shorts_percent", 4L),
            new Pair<>("ab_seekho_preview_percent", 10L),
            new Pair<>("ab_seekho_preview_eligible", 4L),
            new Pair<>("ab_seekho_widget", 1L)
    });

    // Polynomial rolling hash (base 97) of the characters, modulo 10000000007.
    public static long hashString(String string) {
        long value = 0;
        int n = string.length();

        for (int i = 0; i < n; i++) {
            char currentChar = string.charAt(i);
            // Space maps to 1, so printable ASCII gets values from 1 to 95, all below the base of
            // 97. Characters below space give zero or negative terms, and since % keeps the sign
            // of the dividend, these can make the result negative.
            long ascii = currentChar - 32 + 1L;
            // Reducing before the addition keeps value*97 near 1e12, far within the range of a
            // long. An empty string returns 0. For "ab", 'a' gives 66, so value = 66, and 'b'
            // gives 67, so value = 66*97+67 = 6469.
            value = (value * 97L % 10000000007L + ascii) % 10000000007L;
        }
        return value;
    }
}
