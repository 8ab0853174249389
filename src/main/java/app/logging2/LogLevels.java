/*
 * Two lookup tables map log level names to numbers and back, from no_log at 0 to verbose at 5.
 */
package app.logging2;

import kotlin.collections.MapsKt;

import java.util.HashMap;

import kotlin.Pair;

public abstract class LogLevels {
    /**
     * Each name keys its number here, and nameByLevel holds the same six pairs reversed, so a
     * change to one map must be made in the other as well.
     */
    public static final HashMap levelByName = MapsKt.hashMapOf(new Pair[]{new Pair<>("no_log", 0), new Pair<>("error", 1), new Pair<>("warn", 2), new Pair<>("info", 3), new Pair<>("debug", 4), new Pair<>("verbose", 5)});
    public static final HashMap nameByLevel = MapsKt.hashMapOf(new Pair[]{new Pair<>(0, "no_log"), new Pair<>(1, "error"), new Pair<>(2, "warn"), new Pair<>(3, "info"), new Pair<>(4, "debug"), new Pair<>(5, "verbose")});
}
