package com.lanletra.eventlog.db

import androidx.room.RoomDatabase
import app.events.MultiHolder

/**
 * The event log's Room database ("jh_eventlog_db"); EventLogModule.getDatabase builds the one
 * instance and keeps it in [instance]. Its access object is the [MultiHolder] of kind 0 that the
 * event logger keeps as its scheduler, with this database in primary.
 */
abstract class EventDatabase : RoomDatabase() {

    abstract fun eventDao(): MultiHolder

    companion object {
        @Volatile
        @JvmStatic
        var instance: EventDatabase? = null
    }
}
