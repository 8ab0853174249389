package network

import android.net.ConnectivityManager

/**
 * The app-wide holder of the cellular network callback: one registration serves every launch of
 * the splash screen.
 */
open class NetworkInfoUtils {
    @JvmField
    var connectivityManager: ConnectivityManager? = null

    @JvmField
    var isCallbackRegistered: Boolean = false

    @JvmField
    var networkCallback: ConnectivityManager.NetworkCallback? = null
}
