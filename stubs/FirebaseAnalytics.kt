// Stands in for Google Analytics for Firebase (com.google.firebase:firebase-analytics), which no registry serves.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

/** Keeps the logged events and the user id in memory; nothing is sent anywhere. */
class FirebaseAnalytics private constructor() {
    val events: MutableList<Pair<String, Bundle?>> = mutableListOf()
    var userId: String? = null
        private set

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events.add(name to params) }
    }

    fun setUserId(id: String?) {
        userId = id
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
