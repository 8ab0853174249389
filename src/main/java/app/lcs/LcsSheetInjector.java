package app.lcs;

/**
 * A Hilt injector interface; the fragment component (ActivityComponentImpl) implements it.
 */
public interface LcsSheetInjector {
}
