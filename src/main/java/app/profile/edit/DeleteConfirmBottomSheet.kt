/*
 * Shows a confirmation bottom sheet whose title and description come from its arguments. Cancel
 * and close only dismiss it, while the update chip runs the caller's onConfirm callback and then
 * dismisses. The view binding is built by hand in onCreateView, so binding must be set there
 * before onViewCreated reads it.
 */
package app.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import app.bindings.DeleteSheetBinding
import app.dialog.BottomSheetFragment
import app.extensions.setOnClickAction
import androidx.viewbinding.ViewBindings as ViewLookup

class DeleteConfirmBottomSheet : BottomSheetFragment() {

    /**
     * The caller sets this before the sheet is shown; when it is null, confirming only dismisses.
     */
    var onConfirm: (() -> Unit)? = null
    lateinit var binding: DeleteSheetBinding

    init {
        setExpanded()
        setPeekHeight(0)
        setHideable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching to the container; the fragment attaches the
        // returned root.
        val view = inflater.inflate(R.layout.bottomsheet_delete, container, false)
        // Look up every child view; the first one missing is reported.
        var missingId = R.id.cancelChip
        // missingId is set before each lookup, so when a lookup returns null the exception names
        // that view.
        val cancelChip = ViewLookup.findChildViewById(view, R.id.cancelChip) as Chip?
        if (cancelChip != null) {
            missingId = R.id.ivClose
            val ivClose = ViewLookup.findChildViewById(view, R.id.ivClose) as AppCompatImageView?
            if (ivClose != null) {
                missingId = R.id.tvDescription
                val tvDescription = ViewLookup.findChildViewById(view, R.id.tvDescription) as AppCompatTextView?
                if (tvDescription != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = ViewLookup.findChildViewById(view, R.id.tvTitle) as AppCompatTextView?
                    if (tvTitle != null) {
                        missingId = R.id.updateChip
                        val updateChip = ViewLookup.findChildViewById(view, R.id.updateChip) as Chip?
                        if (updateChip != null) {
                            // The layout's root must be a ConstraintLayout; otherwise this cast
                            // throws.
                            val root = view as ConstraintLayout
                            binding = DeleteSheetBinding(root, cancelChip, ivClose, tvDescription, tvTitle, updateChip, 1)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, or without this key, the title and description are set to null text.
        val title = arguments?.getString("arg_title")

        binding.dialogTitle.text = title

        val descriptions = arguments?.getString("arg_descriptions")

        binding.tvDescription.text= descriptions

        binding.cancelChip.setOnClickAction {
            dismiss()
        }

        binding.ivClose.setOnClickAction {
            dismiss()
        }

        // The callback runs before dismiss, so it executes while the sheet is still attached.
        binding.updateChip.setOnClickAction {
            onConfirm?.invoke()
            dismiss()
        }
    }




}
