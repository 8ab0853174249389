package app.interview;

/**
 * A Hilt injector interface; the fragment component (ActivityComponentImpl) implements it.
 */
public interface InterviewDialogInjector {
}
