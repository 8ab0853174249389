package app.ui.feedback;

/**
 * A Hilt injector interface; the fragment component (ActivityComponentImpl) implements it.
 */
public interface FeedbackSheetInjector {
}
