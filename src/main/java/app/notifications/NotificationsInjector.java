package app.notifications;

/**
 * A Hilt injector interface; the fragment component (ActivityComponentImpl) implements it.
 */
public interface NotificationsInjector {
}
