package jobdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R

/**
 * Shown before the user's first call to an HR: what the HR sees and when to call. Its button
 * dismisses the sheet and runs [onProceed], which places the call; closing the sheet places none.
 * Arguments: "arg_text" the job id, "upfront" whether the call comes before an application.
 */
class CallInfoBottomSheet : BottomSheetDialogFragment() {

    var onProceed: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.call_info_text) })
            addView(Chip(context).apply {
                id = R.id.call_info_proceed
                setText(R.string.call_info_proceed)
                setOnClickListener {
                    dismiss()
                    onProceed()
                }
            })
        }
    }

    companion object
}
