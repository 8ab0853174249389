package app.extensions

import android.content.Context
import android.webkit.CookieManager
import app.config.AppPreferences
import java.util.UUID

/** Makes a new random device id, stores it under "device-id" and returns it. */
fun generateDeviceId(): String {
    val deviceId = UUID.randomUUID().toString()
    AppPreferences.getPreferences().edit().putString("device-id", deviceId).apply()
    return deviceId
}

/** Removes the cookies that the app's web views hold and writes the change to disk. */
fun Context.clearCookies() {
    val cookieManager = CookieManager.getInstance()
    cookieManager.removeAllCookies(null)
    cookieManager.flush()
}

/** The number this string holds, or null when it holds none (null, empty or not a number). */
fun String.parseInt(): Int? = toIntOrNull()
