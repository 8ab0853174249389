// Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry serves.
package com.google.firebase.crashlytics

/** Keeps what it is given in memory; nothing is sent anywhere. */
class FirebaseCrashlytics private constructor() {
    val logs: MutableList<String> = mutableListOf()
    val exceptions: MutableList<Throwable> = mutableListOf()
    var userId: String? = null
        private set

    fun log(message: String) {
        synchronized(logs) { logs.add(message) }
    }

    fun recordException(throwable: Throwable) {
        synchronized(exceptions) { exceptions.add(throwable) }
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
