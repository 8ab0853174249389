// Stands in for the listener type of Xiaomi's GetApps install-referrer library, which no registry serves.
package com.miui.referrer.api

/**
 * The AppsFlyer SDK implements this listener in a class that it loads at start. The library's
 * client is absent, as on a device without the GetApps store, so the SDK finds no client (its own
 * Class.forName check) and skips that referrer.
 */
interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}
