package app.service;

/**
 * A Hilt injector interface; the service component (ServiceComponentImpl) implements it.
 */
public interface ServiceInjector {
}
