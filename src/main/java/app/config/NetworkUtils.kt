package app.config

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Answers whether the device has a network that reaches the internet.
 */
class NetworkUtils(val context: Context) : PreferencesManager {

    /**
     * True when the active network offers internet access over Wi-Fi, cellular or Ethernet.
     */
    override fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    fun isConnected(): Boolean = isNetworkAvailable()

    val isOnline: Boolean get() = isNetworkAvailable()

    fun isNetworkConnected(): Boolean = isNetworkAvailable()

    fun isInternetAvailable(): Boolean = isNetworkAvailable()
}
