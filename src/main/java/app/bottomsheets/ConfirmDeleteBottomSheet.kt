/*
 * Shows a bottom sheet asking the user to confirm a delete, and reports the answer through the
 * onYes or onNo callbacks. onCreateView inflates the layout, checks that each required child
 * exists and stores them in a MultiHolder. onViewCreated then wires the close icon and both chips
 * to ConfirmSheetClickListener. The binding lives only between onCreateView and onDestroyView, so
 * listeners can only be attached once the view exists.
 */
package app.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.Callback
import app.dialog.BottomSheetFragment
import app.events.MultiHolder
import viewutils.setOnSafeClickListener
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R

class ConfirmDeleteBottomSheet : BottomSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: MultiHolder? = null

    /**
     * Set by the caller before showing the sheet; if left null, the answer is dropped but the
     * sheet still dismisses.
     */
    var onYes: Callback? = null
    var onNo: Callback? = null
    init {
        setExpanded()
        setPeekHeight(0)
        setHideable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.bottomsheet_confirm_delete, null, false)
        // Looks up every required child; the first one missing is reported by its resource name.
        var missingId = R.id.chipNo
        val chipNo = ViewFinder.findChildViewById(view, R.id.chipNo) as Chip?
        if (chipNo != null) {
            missingId = R.id.chipYes
            val chipYes = ViewFinder.findChildViewById(view, R.id.chipYes) as Chip?
            if (chipYes != null) {
                missingId = R.id.imageClose
                val imageClose = ViewFinder.findChildViewById(view, R.id.imageClose) as ImageView?
                if (imageClose != null) {
                    missingId = R.id.textView9
                    val textView9 = ViewFinder.findChildViewById(view, R.id.textView9) as TextView?
                    if (textView9 != null) {
                        val created = MultiHolder(view as ConstraintLayout, chipNo, chipYes, imageClose, textView9, 16)
                        binding = created
                        return created.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-null here because onCreateView either stored the binding or threw. Listener kinds: 0
        // only dismisses, 1 reports onNo, 2 reports onYes.
        val b = binding!!
        (b.quaternary as ImageView).setOnSafeClickListener(ConfirmSheetClickListener(this, 0))
        (b.secondary as Chip).setOnSafeClickListener(ConfirmSheetClickListener(this, 1))
        (b.tertiary as Chip).setOnSafeClickListener(ConfirmSheetClickListener(this, 2))
    }
}
