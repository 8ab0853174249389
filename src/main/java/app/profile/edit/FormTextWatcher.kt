/*
 * Watches a basic-details text field chosen by id: ids 0 and 1 only refresh the save button, and
 * any other id reformats the salary field with thousands separators before refreshing the button.
 */
package app.profile.edit

import android.text.Editable
import android.text.TextWatcher
import com.lanletra.jobs.ui.profile.edit.BasicDetailsBottomSheet
import java.util.Locale

class FormTextWatcher(
    private val sheet: BasicDetailsBottomSheet, val id: Int
) : TextWatcher {

    override fun afterTextChanged(p0: Editable?) {
        when (id) {
            0 -> {
                with(sheet) {
                    binding.saveButton.isEnabled = hasUnsavedChanges()
                }
            }
            1 -> {
                with(sheet) {
                    binding.saveButton.isEnabled = hasUnsavedChanges()
                }
            }


            else -> {

                val str: String = p0.toString()

                val regex = ",".toRegex()

                var out = ""
                with(sheet) {
                    // Removing the watcher first keeps setText from calling afterTextChanged again
                    // and looping.
                    binding.salaryEditText.removeTextChangedListener(this@FormTextWatcher)

                    try {

                        // Commas are stripped before parsing, so "1,2345" becomes 12345 and shows
                        // as "12,345". Empty, non-numeric or out-of-range text throws and leaves
                        // out empty, which clears the field.
                        out = String.format(Locale.ENGLISH, "%,d", str.replace(regex, "").toLong())

                    } catch (nfe: NumberFormatException) {
                        nfe.printStackTrace()
                    }

                    binding.salaryEditText.setText(out)
                    // This puts the cursor at the end of the reformatted text.
                    binding.salaryEditText.setSelection(binding.salaryEditText.text?.length ?: 0)

                    binding.salaryEditText.addTextChangedListener(this@FormTextWatcher)
                    binding.saveButton.isEnabled = hasUnsavedChanges()

                }
            }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }


}
