/*
 * Restyles the registration search box on focus changes: every call sets 12dp of padding on each
 * side; gaining focus collapses the app bar with animation, sets the teal shadow background and
 * shows the keyboard; losing focus restores the ic_rv_registration_search_box background, clears
 * focus and hides the keyboard.
 */
package app.registration.category

import app.bottomsheets.KeyboardUtils
import app.util2.dpToPixels
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryAFragment

fun RegistrationCategoryAFragment.applySearchBoxStyle(focused: Boolean) {
    binding.searchBox.setPadding(
        dpToPixels(12f, context),
        dpToPixels(12f, context),
        dpToPixels(12f, context),
        dpToPixels(12f, context)
    )
    if (focused) {
        binding.appBar.setExpanded(false, true)
        binding.searchBox.setBackgroundResource(R.drawable.rv_item_teal_shadow)
        KeyboardUtils.showKeyboard(context, binding.searchBox)

    } else {
        binding.searchBox.setBackgroundResource(R.drawable.ic_rv_registration_search_box)
        binding.searchBox.clearFocus()
        KeyboardUtils.hideKeyboard(context, binding.searchBox)

    }
}
