package settings

import android.content.Context

/**
 * The dialog that sends the user to the app's settings page after a permission was permanently
 * denied; answered under [requestCode].
 */
class SettingsDialog(
    private val context: Context,
    private val requestCode: Int,
    private val title: String?,
    private val rationale: String?,
    private val positiveButtonText: String?,
    private val negativeButtonText: String?
) {
    fun show() = com.vmadalin.easypermissions.dialogs.SettingsDialog(
        context, 0, requestCode, false, title, rationale, positiveButtonText, negativeButtonText
    ).show()
}
