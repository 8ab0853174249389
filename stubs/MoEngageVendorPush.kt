// Stands in for MoEngage's Firebase push entry points (com.moengage:moe-android-sdk, MoEFireBaseHelper and the push handler), which no registry serves.
package vendor

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

object VendorPush {
    private val helper = FirebaseHelper()
    private val handler = PushHandler()

    @JvmStatic
    fun firebaseHelper(): FirebaseHelper = helper

    @JvmStatic
    fun pushHandler(): PushHandler = handler

    /** Keeps the push token that MoEngage would register; no MoEngage server is reached. */
    class FirebaseHelper {
        var pushToken: String? = null
            private set

        fun passPushToken(context: Context, token: String) {
            pushToken = token
        }
    }

    /** Shows a MoEngage payload (gcm_title, gcm_alert) as a notification that opens the app. */
    class PushHandler {
        fun handlePushPayload(context: Context, payload: Map<String, String>) {
            val title = payload["gcm_title"] ?: return
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(payload["gcm_alert"])
                .setSmallIcon(context.applicationInfo.icon)
                .setAutoCancel(true)
            if (launch != null) {
                builder.setContentIntent(
                    PendingIntent.getActivity(context, title.hashCode(), launch, PendingIntent.FLAG_IMMUTABLE)
                )
            }
            manager.notify(title.hashCode(), builder.build())
        }
    }

    private const val CHANNEL_ID = "moe_default_channel"
}
