/*
 * Unchecked exception pairing a message with a reflective failure as its cause.
 */
package app.inject;

public final class DependencyException extends RuntimeException {
    public DependencyException(String msg, ReflectiveOperationException cause) {
        super(msg, cause);
    }
}
