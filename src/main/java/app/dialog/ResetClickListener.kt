package app.dialog

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.util2.logAndShowToast
import utils.DeviceStorage

/**
 * The Reset button of the base URL dialog (kind 4): the stored base URL is dropped, so the next
 * start talks to the default one again, and the app is closed for that start.
 */
class ResetClickListener(val fragment: Fragment, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        DeviceStorage.preferences.edit().remove("base_url").apply()
        fragment.requireContext().logAndShowToast("RESTART THE APP")
        fragment.requireActivity().finishAffinity()
    }
}
