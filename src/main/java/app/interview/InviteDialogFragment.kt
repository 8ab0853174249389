package app.interview

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The app's invite: the share text that the server sent (its app link), sent on to WhatsApp for
 * the "whatsapp" channel or a picked contact's number (to that number's chat), else through the
 * system's chooser. [listener] runs once the dialog has closed.
 */
class InviteDialogFragment : DialogFragment() {

    var listener: Function0<*>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = arguments?.getString("share_content")
        return AlertDialog.Builder(requireContext())
            .setMessage(content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val phoneNumber = arguments?.getString("phone_number")
                val channel = arguments?.getString("channel")
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content)
                    .putExtra("channel", channel)
                if (phoneNumber != null || channel == "whatsapp") {
                    send.setPackage("com.whatsapp")
                    phoneNumber?.let { send.putExtra("jid", "$it@s.whatsapp.net") }
                }
                try {
                    startActivity(if (send.`package` != null) send else Intent.createChooser(send, null))
                } catch (e: ActivityNotFoundException) {
                    // Without WhatsApp the invite goes through the chooser.
                    startActivity(Intent.createChooser(send.setPackage(null), null))
                }
            }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.invoke()
    }
}
