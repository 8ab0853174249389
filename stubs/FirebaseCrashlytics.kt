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

    /** The log's core, as callers that time their breadcrumbs from the session's start use it. */
    val core: CrashlyticsCore = CrashlyticsCore(this)

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

/** Crashlytics' core: when this session began and the controller that writes the log. */
class CrashlyticsCore(crashlytics: FirebaseCrashlytics) {
    val startTime: Long = System.currentTimeMillis()
    val controller: CrashlyticsController = CrashlyticsController(crashlytics)
}

/** Writes breadcrumbs to the log on its [worker]. */
class CrashlyticsController(private val crashlytics: FirebaseCrashlytics) {
    val worker: CrashlyticsWorker = CrashlyticsWorker()

    /** Adds [message], [timestamp] ms into the session, to the log. */
    fun writeToLog(timestamp: Long, message: String) = crashlytics.log(message)
}

/** Runs the log's tasks one after the other, each as it is submitted. */
class CrashlyticsWorker {
    fun submit(task: Runnable) = synchronized(this) { task.run() }
}
