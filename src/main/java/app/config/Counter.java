/*
 * Mutable holder for a single int count that starts at zero and is updated directly through its
 * public field.
 */
package app.config;

public final class Counter {
    public int count;
}
