/*
 * Forwards a switch's checked state by kind: kind 0 only notifies clickListener, kind 1 saves the
 * call-notification preference first, and other kinds save the WhatsApp recruiter preference.
 */
package app.bottomsheets

import app.config.AppPreferences as SharedPrefs

class CheckedChangeListener(
    val owner: SettingsAdapter,
    val kind: Int,
) : android.widget.CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: android.widget.CompoundButton, isChecked: Boolean) {
        when (kind) {
        0 -> owner.clickListener?.onResult(isChecked)
        1 -> {
        SharedPrefs.setCallNotification(isChecked)
        owner.shareListener?.onResult(isChecked)
        }
        else -> {
        SharedPrefs.setWhatsappEnabledRecruiter(isChecked)
        // Reports the value read back from preferences rather than isChecked itself.
        owner.onItemClick?.invoke(
            SharedPrefs.isWhatsappEnabledRecruiter()
        )
        }
        }
    }
}
