package com.lanletra.jobs.data.entities

import androidx.room.Entity
import androidx.room.Ignore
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
    var sessionResumedCount: Int,
    val sessionStartTime: Long,
    val sessionEndTime: Long? = null,
    val sessionTotalTime: Long? = null
) {
    /** The visits within this session: the times the app was opened again before it expired. */
    var visitCount: Int
        get() = sessionResumedCount
        set(value) { sessionResumedCount = value }

    val startTime: Long?
        get() = sessionStartTime

    /**
     * When the app was last opened within this session; stored as the session's end time when the
     * session is saved again (UserViewModel.updateSession).
     */
    @Ignore
    var lastVisitTime: Long? = sessionEndTime

    val duration: Long?
        get() = sessionTotalTime
}
