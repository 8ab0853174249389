package com.lanletra.eventlog.db

import androidx.room.RoomDatabase

/**
 * The event log's Room database ("jh_eventlog_db"); EventLogModule.getDatabase builds the one
 * instance and keeps it in [instance].
 */
abstract class EventDatabase : RoomDatabase() {

    abstract fun eventDao(): EventDao

    companion object {
        @Volatile
        @JvmStatic
        var instance: EventDatabase? = null
    }
}
