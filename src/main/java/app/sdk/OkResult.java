/*
 * Success variant of Result, carrying any payload, null included, unchanged.
 */
package app.sdk;

public final class OkResult implements Result {
    public final Object value;

    public OkResult(Object value) {
        this.value = value;
    }
}
