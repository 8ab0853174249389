package app.profile;

/**
 * A Hilt injector interface; the fragment component (ActivityComponentImpl) implements it.
 */
public interface ProfileSheetInjector {
}
