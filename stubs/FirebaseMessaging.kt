// Stands in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no registry serves.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseMessaging private constructor() {
    /** Runs token work off the caller's thread, as the SDK's init executor does. */
    @JvmField
    val f: Executor = Executors.newSingleThreadExecutor()

    /** No push service is reached here, so there is never a token. */
    fun getToken(): Task<String> = Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))

    @Throws(IOException::class)
    fun blockingGetToken(): String = throw IOException("SERVICE_NOT_AVAILABLE")

    companion object {
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseMessaging = instance ?: FirebaseMessaging().also { instance = it }

        @JvmStatic
        @Synchronized
        fun getInstance(app: FirebaseApp?): FirebaseMessaging = getInstance()
    }
}

open class RemoteMessage(private val values: Map<String, String>, val notification: Notification?) {
    val data: Map<String, String> get() = values

    class Notification(val title: String?, val body: String?)
}

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
