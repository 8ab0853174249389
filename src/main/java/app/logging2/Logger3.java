/*
 * A logging sink contract: it writes a leveled, tagged message with an optional throwable, and it
 * reports whether a level is enabled.
 */
package app.logging2;

public interface Logger3 {
    void log(int level, String tag, String subTag, String message, Throwable throwable);

    boolean isLoggable(int level);
}
