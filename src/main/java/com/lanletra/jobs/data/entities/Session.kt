package com.lanletra.jobs.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One app session, stored in the session table. A new session starts with count 1 and no total
 * time; sessionId is the primary key.
 */
@Entity(tableName = "session")
data class Session(
    @PrimaryKey
    val sessionId: String,
    val sessionCount: Int,
    val sessionResumedCount: Int,
    val sessionStartTime: Long,
    val sessionEndTime: Long? = null,
    val sessionTotalTime: Long? = null
)
