package app.callbacks2;

/**
 * A Hilt injector interface; the fragment component (ActivityComponentImpl) implements it.
 */
public interface CallbackInjector {
}
