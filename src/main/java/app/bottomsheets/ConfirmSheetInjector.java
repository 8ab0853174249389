package app.bottomsheets;

/**
 * A Hilt injector interface; the fragment component (ActivityComponentImpl) implements it.
 */
public interface ConfirmSheetInjector {
}
