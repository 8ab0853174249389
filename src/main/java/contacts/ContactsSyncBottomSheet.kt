package contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R

/** The screen that asks for the contacts sync. */
enum class ContactsSyncSource { JobDetails }

/**
 * Asks the user to sync their contacts before a share: allowing runs [onSyncAllowed], refusing
 * [onSyncDenied]; [onSyncCompleted] is for a sync that has finished.
 */
class ContactsSyncBottomSheet : BottomSheetDialogFragment() {
    var onSyncAllowed: () -> Unit = {}
    var onSyncDenied: () -> Unit = {}
    var onSyncCompleted: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.contacts_sync_text) })
            addView(Chip(context).apply {
                setText(R.string.contacts_sync_allow)
                setOnClickListener { dismiss(); onSyncAllowed() }
            })
            addView(Chip(context).apply {
                setText(R.string.contacts_sync_deny)
                setOnClickListener { dismiss(); onSyncDenied() }
            })
        }
    }

    companion object {
        fun newInstance(source: ContactsSyncSource) = ContactsSyncBottomSheet().apply {
            arguments = Bundle().apply { putString("source", source.name) }
        }
    }
}
