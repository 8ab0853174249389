/*
 * Builds its view in code: a title naming the recruiter and one chip that opens a WhatsApp chat
 * with the phone number and then closes the sheet. Each dismissal reports a null result to the
 * callback. Set the fields before the view is created, because the title reads recruiterName only
 * then.
 */
package jobdetails

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.config.Callback
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R

/**
 * The WhatsApp recruiter sheet (shown as "WhatsAppRecruiterBottomSheet" after a call's feedback
 * named a recruiter): offers to message [recruiterName] at [phone] on WhatsApp, and tells
 * [callback] once it closes.
 */
class JobViewHolder : HiltInjectedFragmentWithField() {
    var phone: String? = null
    var recruiterName: String? = null
    var callback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            // A null recruiterName shows an empty name in the title.
            addView(TextView(context).apply { text = getString(R.string.whatsapp_recruiter_title, recruiterName.orEmpty()) })
            addView(Chip(context).apply {
                setText(R.string.whatsapp_recruiter_action)
                setOnClickListener { openChat() }
            })
        }
    }

    private fun openChat() {
        // With no phone the chip does nothing and the sheet stays open.
        val number = phone ?: return
        val chat = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number")).setPackage("com.whatsapp")
        // If no activity can take the chat, nothing starts, but the sheet still closes.
        if (chat.resolveActivity(requireContext().packageManager) != null) startActivity(chat)
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The result is always null; the callback learns only that the sheet closed.
        callback?.onResult(null)
    }
}
