package app.image.decode

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi

/** Builds the app's notification channels (Android O and up). */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelHelper {
    /** The channel of the audio recorder's ongoing notification. */
    const val RECORDER_CHANNEL_ID = "job_hai_audio_recorder"

    /** Nothing is shared between channels; kept for the callers' order of calls. */
    fun prepare() {}

    /** The recorder's channel, named after the app. */
    fun createRecorderChannel(appName: String): NotificationChannel =
        NotificationChannel(RECORDER_CHANNEL_ID, appName, NotificationManager.IMPORTANCE_LOW)

    /** No sound and no vibration on [channel]. */
    fun setupSilent(channel: NotificationChannel) {
        channel.setSound(null, null)
        channel.enableVibration(false)
    }

    /** The channel of the app's push messages. */
    fun createChannel(id: String, name: String): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)

    fun setupLights(channel: NotificationChannel) {
        channel.enableLights(true)
    }

    fun setupLightColor(channel: NotificationChannel) {
        channel.lightColor = Color.RED
    }

    fun setupVibration(channel: NotificationChannel) {
        channel.enableVibration(true)
    }

    fun setupBadge(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }

    fun setupLockscreen(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }

    fun setupImportance(channel: NotificationChannel) {
        channel.importance = NotificationManager.IMPORTANCE_HIGH
    }
}
