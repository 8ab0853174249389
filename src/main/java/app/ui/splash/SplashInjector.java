package app.ui.splash;

/**
 * A Hilt injector interface; the activity component (ViewModelComponentImpl) implements it.
 */
public interface SplashInjector {
}
