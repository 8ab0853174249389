package session

import android.content.Context
import app.config.AppPreferences
import com.lanletra.jobs.data.entities.User

/** Where the user's contacts-sync variant (contactSyncFlowAB) is kept on the device. */
const val CONTACT_SYNC_FLOW_KEY = "contact_sync_ab"

/** Keeps the details of [user] that the screens read from the device settings; a null user keeps none. */
fun saveUserDetails(context: Context, user: User?) {
    user ?: return
    user.name?.let { AppPreferences.setName(it) }
    user.phone?.let { AppPreferences.setPhone(it) }
    user.isWhatsappEnabled?.let { AppPreferences.setWhatsappEnabled(it) }
    AppPreferences.getPreferences().edit().putString(CONTACT_SYNC_FLOW_KEY, user.contactSyncFlowAB).apply()
}
