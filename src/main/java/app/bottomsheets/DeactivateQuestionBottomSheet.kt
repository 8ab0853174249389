/*
 * Shows a bottom sheet asking why the user wants to deactivate, with three choice chips and a
 * free-text field, and hands the answers on to the next step. onCreateView inflates the layout,
 * checks each required child in turn and keeps them in a DeactivateQuestionBinding. onViewCreated
 * attaches the close, cancel and next handlers, a chip-group listener and a text watcher. Tapping
 * next makes SheetClickListener read the checked chips and the text from binding and open
 * DeactivateOtpSheet. Because binding is cleared in onDestroyView, handlers that read it work only
 * while the view exists.
 */
package app.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import app.dialog.BottomSheetFragment
import app.layouts.DeactivateQuestionBinding
import app.profile.edit.ChipGroupListener
import viewutils.setOnSafeClickListener
import app.util.logFragmentScreenView
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.lanletra.jobs.R
import com.lanletra.jobs.utils.custom.JHTextInputEditText
import com.lanletra.jobs.utils.custom.NonIconChoiceChip

class DeactivateQuestionBottomSheet : BottomSheetFragment() {

    companion object {
        /**
         * Passed to logFragmentScreenView, together with the class's simple name, when the
         * fragment is created.
         */
        const val TAG = "DeactivateQuestionBottomSheet"
    }
    /**
     * Holds the looked-up children and is non-null only from onCreateView until onDestroyView.
     * SheetClickListener reads it with !!.
     */
    var binding: DeactivateQuestionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logFragmentScreenView(this, TAG, DeactivateQuestionBottomSheet::class.java.simpleName)
    }

    /**
     * Runs at construction, before any lifecycle callback, so the expand, peek and hide settings
     * are in place before the sheet is shown.
     */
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
        // Inflated with no parent, so layout params from the container are not applied. The root
        // must be a ScrollView, or the later cast fails.
        val view = inflater.inflate(R.layout.bottomsheet_deativate_question, null, false)
        // Looks up every required child; the first one missing is reported by its resource name.
        var missingId = R.id.cbOption1
        val cbOption1 = ViewFinder.findChildViewById(view, R.id.cbOption1) as NonIconChoiceChip?
        if (cbOption1 != null) {
            missingId = R.id.cbOption2
            val cbOption2 = ViewFinder.findChildViewById(view, R.id.cbOption2) as NonIconChoiceChip?
            if (cbOption2 != null) {
                missingId = R.id.cbOption3
                val cbOption3 = ViewFinder.findChildViewById(view, R.id.cbOption3) as NonIconChoiceChip?
                if (cbOption3 != null) {
                    missingId = R.id.chipCancel
                    val chipCancel = ViewFinder.findChildViewById(view, R.id.chipCancel) as Chip?
                    if (chipCancel != null) {
                        missingId = R.id.chipNext
                        val chipNext = ViewFinder.findChildViewById(view, R.id.chipNext) as Chip?
                        if (chipNext != null) {
                            missingId = R.id.editText
                            val editText = ViewFinder.findChildViewById(view, R.id.editText) as JHTextInputEditText?
                            if (editText != null) {
                                missingId = R.id.editTextInputLayout
                                val editTextInputLayout =
                                    ViewFinder.findChildViewById(view, R.id.editTextInputLayout) as TextInputLayout?
                                if (editTextInputLayout != null) {
                                    missingId = R.id.group
                                    val group = ViewFinder.findChildViewById(view, R.id.group) as ChipGroup?
                                    if (group != null) {
                                        missingId = R.id.imageClose
                                        val imageClose = ViewFinder.findChildViewById(view, R.id.imageClose) as ImageView?
                                        if (imageClose != null) {
                                            missingId = R.id.imageView7
                                            val imageView7 = ViewFinder.findChildViewById(view, R.id.imageView7) as ImageView?
                                            if (imageView7 != null) {
                                                missingId = R.id.textView9
                                                val textView9 = ViewFinder.findChildViewById(view, R.id.textView9) as TextView?
                                                if (textView9 != null) {
                                                    val created = DeactivateQuestionBinding(
                                                        view as ScrollView, cbOption1, cbOption2, cbOption3,
                                                        chipCancel, chipNext, editText, editTextInputLayout, group,
                                                        imageClose, imageView7, textView9, 4,
                                                    )
                                                    binding = created
                                                    return created.root as ScrollView
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into a
        // readable package:type/name string for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, when the dialog window exists. The keyboard stays hidden when the
        // sheet opens, and the window resizes instead of being covered once the field is focused.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached after onCreateView, so binding!! holds here. Kinds 0 and 1 of
        // SheetClickListener only dismiss, and kind 2 opens the OTP step.
        val b = binding!!
        (b.imageClose as ImageView).setOnSafeClickListener(SheetClickListener(this, 0))
        (b.group as ChipGroup).setOnCheckedChangeListener(ChipGroupListener(this, 3))

        (b.editText as JHTextInputEditText).addTextChangedListener(DeactivateTextWatcher(this, 1))

        (b.chipCancel as Chip).setOnSafeClickListener(SheetClickListener(this, 1))

        (b.chipNext as Chip).setOnSafeClickListener(SheetClickListener(this, 2))
    }
}
