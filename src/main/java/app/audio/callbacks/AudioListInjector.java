package app.audio.callbacks;

/**
 * A Hilt injector interface; the fragment component (ActivityComponentImpl) implements it.
 */
public interface AudioListInjector {
}
