/*
 * Listens for telephony display info changes, turns each reported network type into a label
 * through NetworkTypeMonitor.networkTypeName, logs it and saves it in AppPreferences.
 */
package app.di

import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import app.config.AppPreferences
import app.util2.logWithTag

class DisplayInfoCallback(@JvmField val monitor: NetworkTypeMonitor) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
     override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
        logWithTag(NetworkTypeMonitor.networkTypeName(telephonyDisplayInfo.networkType), "Network_type_listener")
        AppPreferences.setUserDeviceNetworkType(NetworkTypeMonitor.networkTypeName(telephonyDisplayInfo.networkType))
    }
}
