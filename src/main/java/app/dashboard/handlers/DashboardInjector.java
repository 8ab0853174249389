package app.dashboard.handlers;

/**
 * A Hilt injector interface; the activity component (ViewModelComponentImpl) implements it.
 */
public interface DashboardInjector {
}
