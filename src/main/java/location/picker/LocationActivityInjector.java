package location.picker;

/**
 * A Hilt injector interface; the activity component (ViewModelComponentImpl) implements it.
 */
public interface LocationActivityInjector {
}
