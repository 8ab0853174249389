package persistence

/**
 * Builds Room databases: Room's own entry point.
 */
typealias DatabaseFactory = androidx.room.Room
