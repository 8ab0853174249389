package app.eventlog;

/**
 * The HTTP method of an event log request.
 */
public enum HttpMethod {
    GET
}
