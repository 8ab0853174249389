package extensions

import android.os.Bundle
import android.view.View
import app.util2.hideView
import app.util2.showView
import org.json.JSONObject

fun View.show() = showView()

fun View.hide() = hideView()

/** The name a screen part is shown and found under: its class's name (a companion's, its class's). */
val Any.simpleTag: String get() = (javaClass.enclosingClass?.takeIf { javaClass.simpleName == "Companion" } ?: javaClass).simpleName

/** The bundle's values as a JSON object (nested bundles as objects). */
fun Bundle.toJson(): JSONObject {
    val json = JSONObject()
    for (key in keySet()) {
        @Suppress("DEPRECATION")
        val value = get(key)
        json.put(key, if (value is Bundle) value.toJson() else JSONObject.wrap(value))
    }
    return json
}

/** The object's values as a bundle: strings, numbers and booleans as such, the rest as text. */
fun JSONObject.toBundle(): Bundle {
    val bundle = Bundle()
    for (key in keys()) {
        when (val value = opt(key)) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is JSONObject -> bundle.putBundle(key, value.toBundle())
            JSONObject.NULL, null -> bundle.putString(key, null)
            else -> bundle.putString(key, value.toString())
        }
    }
    return bundle
}

/** The utm_campaign of a job's share link: whether the user's contacts were synced first. */
fun utmCampaignFor(contactsSynced: Boolean?): String =
    if (contactsSynced == true) "jd_share_contacts_synced" else "jd_share"
