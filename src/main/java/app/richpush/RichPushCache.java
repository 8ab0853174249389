/*
 * A single insertion-ordered map held in a static field and shared across the process.
 */
package app.richpush;

import java.util.LinkedHashMap;

public abstract class RichPushCache {
    public static final LinkedHashMap cache = new LinkedHashMap<>();
}
