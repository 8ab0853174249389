package app.quaravik.ui;

/**
 * A Hilt injector interface; the fragment component (ActivityComponentImpl) implements it.
 */
public interface QuaravikInjector {
}
