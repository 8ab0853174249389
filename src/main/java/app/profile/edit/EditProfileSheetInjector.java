package app.profile.edit;

/**
 * A Hilt injector interface; the fragment component (ActivityComponentImpl) implements it.
 */
public interface EditProfileSheetInjector {
}
