/*
 * Holds the connectivity manager and the registration state of the splash screen's cellular
 * network callback. On API 31 and above it also subscribes to telephony display info, so network
 * type changes reach DisplayInfoCallback. The companion's networkTypeName turns a numeric network
 * type into the label that callback stores.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import java.util.concurrent.Executors

class NetworkTypeMonitor {
     @JvmField
     var connectivityManager: ConnectivityManager

     @JvmField
     var registered: Boolean = false

     @JvmField
     var displayListener: DisplayInfoCallback? = null

     /** Whether the splash screen's cellular network callback is registered; kept in [registered]. */
     var isCallbackRegistered: Boolean
        get() = registered
        set(value) {
            registered = value
        }

     /** The cellular network callback that the splash screen registers once. */
     lateinit var networkCallback: ConnectivityManager.NetworkCallback

     constructor(context: Context) {
        val telephonyManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        this.connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // registerTelephonyCallback exists only from API 31, so older devices get no listener
        // here; callbacks run on a new single-thread executor created for each monitor.
        if (Build.VERSION.SDK_INT >= 31) {
            telephonyManager.registerTelephonyCallback(Executors.newSingleThreadExecutor(), DisplayInfoCallback(this))
        }
    }

    companion object {
        @JvmStatic
        fun networkTypeName(type: Int): String {
            // For example, 13 gives "4G", 20 gives "5G", and 0 or any other unlisted value gives
            // "UNKNOWN".
            return when (type) {
                1, 2, 7, 16 -> "2G"
                3, 5, 6, 8, 9, 10, 12, 14, 15 -> "3G"
                13 -> "4G"
                20 -> "5G"
                18 -> "IWLAN"
                4 -> "CDMA"
                else -> "UNKNOWN"
            }
        }
    }
}
