package app.callbacks2;

/**
 * A Hilt injector interface; the activity component (ViewModelComponentImpl) implements it.
 */
public interface CallbackActivityInjector {
}
