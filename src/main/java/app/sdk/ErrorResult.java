/*
 * Failure variant of Result, holding any payload object, null included.
 */
package app.sdk;

public final class ErrorResult implements Result {
    public final Object value;

    public ErrorResult(Object value) {
        this.value = value;
    }
}
