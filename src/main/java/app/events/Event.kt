/*
 * Carries one event record; only its synced flag can change once built.
 */
package app.events

/**
 * The id may be null, and equality compares all five values.
 */
data class Event(
    val id: Long?,
    val name: String,
    val data: String,
    val timestamp: Long,
    var synced: Boolean
)
