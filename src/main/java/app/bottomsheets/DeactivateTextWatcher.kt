package app.bottomsheets

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.chip.ChipGroup

/**
 * Watches the deactivation question sheet's typed reason (kind 1): Next is enabled once a reason
 * is chosen or typed.
 */
class DeactivateTextWatcher(
    private val sheet: DeactivateQuestionBottomSheet,
    private val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = enableNext(sheet)

    companion object {
        /** Next goes on once a reason chip is checked or a reason is typed. */
        fun enableNext(sheet: DeactivateQuestionBottomSheet) {
            val b = sheet.binding ?: return
            val chosen = (b.group as ChipGroup).checkedChipIds.isNotEmpty()
            val typed = !(b.editText as android.widget.EditText).text.isNullOrBlank()
            b.chipNext.isEnabled = chosen || typed
        }
    }
}
