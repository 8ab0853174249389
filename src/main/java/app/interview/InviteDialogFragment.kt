package app.interview

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The app's invite: the share text that the server sent (its app link), sent on through the
 * system's chooser. [listener] runs once the dialog has closed.
 */
class InviteDialogFragment : DialogFragment() {

    var listener: Function0<*>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = arguments?.getString("share_content")
        return AlertDialog.Builder(requireContext())
            .setMessage(content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content)
                    .putExtra("channel", arguments?.getString("channel"))
                startActivity(Intent.createChooser(send, null))
            }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.invoke()
    }
}
