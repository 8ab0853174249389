package com.lanletra.jobs.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One app session, stored as the single row of the session table: a new one starts when the app
 * opens ten minutes or more after the current one began.
 */
@Entity(tableName = "session")
data class Session(
    @PrimaryKey
    @ColumnInfo(name = "session_id")
    val sessionId: String,
    @ColumnInfo(name = "session_count")
    val sessionCount: Int,
    @ColumnInfo(name = "visit_count")
    var visitCount: Int,
    @ColumnInfo(name = "start_time")
    val startTime: Long?,
    @ColumnInfo(name = "last_visit_time")
    var lastVisitTime: Long?,
    @ColumnInfo(name = "duration")
    val duration: Long?,
)
