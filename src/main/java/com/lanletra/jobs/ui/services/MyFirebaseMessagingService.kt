/*
 * Receives push messages and token refreshes, and routes each message by its data payload.
 * onMessageReceived checks notification_id first, then the source and push_from keys. Depending on
 * the result it posts to the injected RecorderLiveData, deletes or rechecks a stored job through
 * JobRepository and ApiRepository on an IO coroutine, hands the payload to WebEngage or the vendor
 * push handler, drops it, or calls showNotification. showNotification builds a notification whose
 * tap opens SplashActivity with the payload's ids as extras, using notification_id as both
 * notification ID and PendingIntent request code. onNewToken stores a new token and forwards it to
 * the server, AppsFlyer, WebEngage and the vendor push helper.
 */
package com.lanletra.jobs.ui.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.service.MessagingServiceBase
import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.FfjDao
import com.lanletra.jobs.data.repository.ApiRepository
import com.lanletra.jobs.data.repository.JobRepository
import com.lanletra.jobs.ui.activities.SplashActivity
import com.webengage.sdk.android.WebEngage
import app.config.AppPreferences
import app.config.RecorderLiveData
import app.util.DispatcherHolder
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.models.NotificationType
import app.image.decode.ChannelHelper
import app.util2.logDebug
import app.util2.logError
import vendor.VendorPush
import vendorprovider.VendorPushProvider
import vendorpush.VendorPushHelper

class MyFirebaseMessagingService : MessagingServiceBase() {
    /**
     * Coroutines launched here run on Dispatchers.IO, because in a context sum the right-hand
     * element replaces any dispatcher in the left one.
     */
    private val scope = CoroutineScope(DispatcherHolder.get() + Dispatchers.IO)

    @Inject
    lateinit var preferenceRepository: ApiRepository

    @Inject
    lateinit var liveData: RecorderLiveData

    @Inject
    lateinit var networkResponse: FfjDao

    @Inject
    lateinit var repository: JobRepository

    private fun showNotification(
        remoteNotification: RemoteMessage.Notification?, data: Map<String, String>
    ) {
        logDebug(remoteNotification?.body.toString())
        logDebug(data.toString())
        // Data-map values win: with data title "Offer" and notification title "Hi", the title is
        // "Offer"; an empty or missing data title falls back to "Hi", and both missing gives an
        // empty string.
        var title = data["title"] ?: ""
        var body = data["body"] ?: ""
        if (title.isEmpty()) {
            title = remoteNotification?.title ?: ""
        }
        if (body.isEmpty()) {
            body = remoteNotification?.body ?: ""
        }
        // A missing notification_id (getValue throws) or a non-numeric one leaves the type at 0,
        // so all such messages share notification ID and request code 0.
        var notificationType = 0
        try {
            notificationType = Integer.parseInt(data.getValue("notification_id"))
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        var jobId = ""
        try {
            jobId = data.getValue("job_id")
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        val intent: Intent =
            Intent(this, SplashActivity::class.java).putExtra("notification_entry_point",
                notificationType).putExtra("job_id", jobId)

        // Optional flags are copied as strings only when present in the payload.
        try {
            if (data.containsKey("show_similar_jobs")) {
                intent.putExtra("show_similar_jobs", data.getValue("show_similar_jobs"))
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        try {
            if (data.containsKey("is_no_response")) {
                intent.putExtra("is_no_response", data.getValue("is_no_response"))
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        intent.addFlags(0)
        // The request code matches the notification ID, so each shown notification keeps its own
        // PendingIntent and its own extras.
        val requestID = notificationType
        // From Android 12 a PendingIntent must state its mutability; FLAG_UPDATE_CURRENT replaces
        // the extras of an existing PendingIntent with the same request code, so a second message
        // of the same type carries the newer job_id.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val contextIntent = PendingIntent.getActivity(this, requestID, intent, flags)
        val notificationIcon = BitmapFactory.decodeResource(
            this.resources, R.drawable.ic_jh_arrow
        )
        // Lights blink 1000 ms on and 300 ms off; the channel ID given here matches the channel
        // created below for Android 8 and later.
        val builder = NotificationCompat.Builder(
            this, this.getString(R.string.default_notification_channel_id)
        ).setContentTitle(title).setContentText(
            body
        ).setAutoCancel(true).setDefaults(Notification.DEFAULT_VIBRATE)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(contextIntent).setContentInfo(title)
            .setLargeIcon(notificationIcon)
            .setColor(ContextCompat.getColor(this.applicationContext, R.color.colorTeal))
            .setLights(ContextCompat.getColor(this.applicationContext, R.color.colorTeal), 1000, 300)
            .setSmallIcon(R.drawable.ic_jh_arrow)

        // Long bodies expand in big-text style unless a picture replaces this style below.
        val bs = NotificationCompat.BigTextStyle()
        bs.bigText(body)
        builder.setStyle(bs)

        // The picture is fetched synchronously on the calling thread; a malformed URL raises
        // MalformedURLException, which is an IOException, so the notification keeps the big-text
        // style. The connection is disconnected in finally even when reading fails.
        try {
            val picture = data["picture_url"]
            if (picture != null && "" != picture) {
                val pictureUrl = URL(picture)
                val pictureNotificationStyle = NotificationCompat.BigPictureStyle()
                val connection = FirebasePerfUrlConnection.instrument(pictureUrl.openConnection()) as URLConnection
                val icon = try {
                    connection.inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    (connection as? HttpURLConnection)?.disconnect()
                }
                pictureNotificationStyle.bigPicture(icon)
                pictureNotificationStyle.setSummaryText(body)
                builder.setStyle(pictureNotificationStyle)
            }
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

        val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android 8; creating one with an ID that already exists keeps
        // the importance and other settings it already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelHelper.prepare()
            val channel = ChannelHelper.createChannel(
                getString(R.string.default_notification_channel_id),
                getString(R.string.default_notification_channel_name)
            )
            ChannelHelper.setupLights(channel)
            ChannelHelper.setupLightColor(channel)
            ChannelHelper.setupVibration(channel)
            ChannelHelper.setupBadge(channel)
            ChannelHelper.setupLockscreen(channel)
            ChannelHelper.setupImportance(channel)
            // Values are alternating off and on durations in milliseconds.
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500)

            notificationManager.createNotificationChannel(channel)
        }

        // A later message with the same type replaces the shown notification rather than adding a
        // new one.
        notificationManager.notify(notificationType /* ID of notification */, builder.build())
    }

    override fun onCreate() {
        super.onCreate()
        Log.i("MyFirebaseMsgService", "onCreate ${System.currentTimeMillis()}")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Log.d("MyFirebaseMsgService", "onMessageReceived fcm token ${remoteMessage.notification?.body}")

        val notification: RemoteMessage.Notification? = remoteMessage.notification

        val data = remoteMessage.data

        if (data.containsKey("notification_id") && arrayOf(
                NotificationType.SILENT_PUSH_NOTIFICATION_CENTER_RECRUITER_ACTION.notificationId
            ).contains(Integer.parseInt(data.getValue("notification_id")))
        ) {
            // Silent push: observers of the injected live data are signalled with an empty string
            // and nothing is shown.
            liveData.postValue("")
        } else if (data.containsKey("notification_id") && arrayOf(
                NotificationType.QUARAVIK_JOB_CLOSED_EXPIRED.notificationId
            ).contains(Integer.parseInt(data.getValue("notification_id")))
        ) {
            // For this type the job named by job_id is deleted from the repository off the main
            // thread, and nothing is shown.
            scope.launch {
                if (data.containsKey("job_id")) {
                    val jobId = data["job_id"]

                    if (null != jobId) {
                        repository.deleteJobById(jobId)
                    }
                }
            }
        } else if (data.containsKey("notification_id") && arrayOf(
                NotificationType.QUARAVIK_REC_SHORTLISTED_SEEKER.notificationId
            ).contains(Integer.parseInt(data.getValue("notification_id")))
        ) {
            // The notification is shown first; the job's server status is then checked in the
            // background.
            showNotification(notification, data)

            scope.launch {
                val apiData = preferenceRepository

                if (data.containsKey("job_id")) {
                    val jobId = data["job_id"]

                    if (null != jobId) {
                        val jobById = repository.getJobById(jobId)

                        // Only jobs whose local lookup does not return -1 are checked against the
                        // server.
                        if (-1 != jobById) {
                            try {
                                val response = apiData.getJobStatus(
                                    jobId, AppPreferences.getUserId() ?: "", "false"
                                )

                                // The job is kept only when the call succeeds and the first status
                                // is "New Match" or "Seen Profile"; an error response or any other
                                // status deletes it. An empty data list makes first() throw, the
                                // catch logs it, and the job is kept.
                                if (!response.error && arrayOf(
                                        "New Match", "Seen Profile"
                                    ).contains(response.data.first().status)
                                ) {
                                    logDebug("Job ${jobId} marked as seen")
                                } else {
                                    logDebug("Job ${jobId} marked as not seen")
                                    repository.deleteJobById(jobId)
                                }
                            } catch (ex: Exception) {
                                logError(ex.toString())
                            }
                        }
                    }
                }
            }
        } else if (data.containsKey("source") && data["source"] == "webengage") {
            // WebEngage payloads are handed to the WebEngage SDK and are not shown here.
            WebEngage.get().receive(data)
        } else {
            val pushHelper = VendorPushProvider.pushHelper()
            var receivedFromMoengage = false
            try {
                if (data.containsKey("push_from") && "moengage" == data["push_from"]) {
                    receivedFromMoengage = true
                }
            } catch (ex: Exception) {
                VendorPushHelper.log(1, ex) { "$pushHelper push source check failed" }
                receivedFromMoengage = false
            }

            // If push is from moengage, don't consume it and call moengages's push service.
            if (receivedFromMoengage) {
                // firebaseHelper is used only in the failure log message; the payload goes to the
                // vendor handler with the application context, and failures are logged, not
                // thrown.
                val firebaseHelper = VendorPush.firebaseHelper()
                val applicationContext = this.applicationContext
                val payload = remoteMessage.data
                try {
                    VendorPush.pushHandler().handlePushPayload(applicationContext, payload)
                } catch (ex: Exception) {
                    VendorPushHelper.log(1, ex) { "$firebaseHelper push payload handling failed" }
                }
            } else if (data.containsKey("af-uinstall-tracking")) {
                // Messages carrying this key are dropped without a notification.
                return
            } else {
                showNotification(notification, data)
            }
        }
    }

    /**
     * Skips all work when the stored token already equals the new one and has been pushed;
     * otherwise it stores the token and registers it with the server, AppsFlyer, WebEngage and the
     * vendor push helper.
     */
    override fun onNewToken(token: String) {
        Log.d("MyFirebaseMsgService", "Refreshed fcm token")

        if (AppPreferences.getPreferences()
                .getString("fcm_token", "") == token && AppPreferences.isFcmPushed()
        ) {
            return
        }

        // AppsFlyer receives every changed token, including an empty one.
        AppsFlyerLib.getInstance().updateServerUninstallToken(
            this.applicationContext, token
        )

        // Stored before the server call, so a later identical token is skipped only once
        // isFcmPushed also reports true.
        AppPreferences.getPreferences()?.edit()?.putString("fcm_token", token)?.apply()
        val empty = token.isEmpty()

        if (!empty) {
            // An empty token is stored but never sent to the server; the upload runs on a new
            // MainScope switched to Dispatchers.IO.
            MainScope().launch(Dispatchers.IO) {
                preferenceRepository.updateFcmToken(token)
            }
        }

        WebEngage.get().setRegistrationID(token)

        VendorPush.firebaseHelper().passPushToken(applicationContext, token)
    }
}
