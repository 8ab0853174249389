/*
 * Acts on the about-user sheet once each edit settles. Mode 0 forwards the whole new text to the
 * sheet's debounce view model. Any other mode turns off the error on the sheet's text input
 * layout.
 */
package app.profile.edit

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputLayout
import com.lanletra.jobs.ui.profile.edit.AboutUserBottomSheet
import com.lanletra.jobs.ui.viewModel.DebounceUtilityViewModel

class AboutUserTextWatcher(
    val sheet: AboutUserBottomSheet,
    val mode:Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode){
            0-> {
                val userModel =
                    sheet.debounceViewModel.value as DebounceUtilityViewModel
                userModel.submitText(s.toString())
            }

            else-> {
                // The `!!` throws if the sheet's binding is already null, so edits must only
                // arrive while its views exist.
                val binding = sheet.binding!!
                val secondOptionTextField = binding.textInputLayout as TextInputLayout
                secondOptionTextField.isErrorEnabled = false
            }
        }

    }

}
