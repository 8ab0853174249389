package connectivity

import android.net.ConnectivityManager
import android.net.Network
import app.config.AppPreferences
import app.util2.logWithTag
import network.NetworkInfoUtils

/**
 * A network callback over the shared [NetworkInfoUtils]. Kind 2 follows the cellular network: the
 * generation that the display-info listener stores holds only while a cellular network is up.
 */
class NetworkStateCallback(@JvmField val utils: NetworkInfoUtils, @JvmField val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onLost(network: Network) {
        if (kind == 2) {
            logWithTag("cellular network lost", "Network_type_listener")
            // The same value that readers of the network type take when none was stored.
            AppPreferences.setUserDeviceNetworkType("NOT_AVAILABLE")
        }
    }
}
