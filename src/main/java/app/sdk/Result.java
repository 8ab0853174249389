package app.sdk;

/**
 * The outcome of an SDK call: an {@link OkResult} with its value or an {@link ErrorResult} with
 * its error.
 */
public interface Result {
}
