package app.eventlog

/**
 * The callback an [EventLogConfigBuilder] holds for its owner.
 */
interface CityClickListener
