package app.interview

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The referral's success: the share text that the server sent ("share_text"), sent on through the
 * system's chooser. [source] names the screen that opened it.
 */
class ReferralSuccessDialogFragment : DialogFragment() {

    @JvmField
    var source: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val text = arguments?.getString("share_text")
        return AlertDialog.Builder(requireContext())
            .setMessage(text)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(send, null))
            }
            .create()
    }

    companion object {
        /** The request code of the referral's share. */
        const val REQUEST_CODE = 1
    }
}
