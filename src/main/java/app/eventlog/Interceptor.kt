package app.eventlog

/**
 * Registered with an [EventLogConfigBuilder] to see the events it logs.
 */
interface Interceptor
