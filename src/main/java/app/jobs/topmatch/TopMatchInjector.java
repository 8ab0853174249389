package app.jobs.topmatch;

/**
 * A Hilt injector interface; the fragment component (ActivityComponentImpl) implements it.
 */
public interface TopMatchInjector {
}
