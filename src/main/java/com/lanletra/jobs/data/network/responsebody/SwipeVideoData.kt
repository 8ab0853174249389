/*
 * Pairs a learn-feed item with mutable per-video watch-tracking state: load and duration times,
 * watched-second counters and per-second watch flags. Moshi generates its JSON adapter, and Java
 * serialization can store it.
 */
package com.lanletra.jobs.data.network.responsebody

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SwipeVideoData(val learnFeedItem: LearnFeedItem, val videoLoadTime : Float? = null, var videoDuration : Float? = null, var loadTimePushed : Boolean = false, var contentViewed : Boolean = false, var totalWatchedSeconds : Int = 0, var previousWatchedTime : Int = 0, var totalWatchedSecondsPerSession : Int = 0, var watchTimeArray: BooleanArray? = null, var watchTimeArrayPerSession : List<Boolean>? = null) : Serializable {
    /**
     * These two markers only ever set their flags to true, and nothing shown here resets them.
     */
    fun markContentViewed() {
        contentViewed = true
    }

    fun markLoadTimePushed() {
        loadTimePushed = true
    }
}
