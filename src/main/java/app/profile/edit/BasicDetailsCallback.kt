/*
 * Handles the callbacks of the basic-details profile sheet, with each instance playing one role
 * chosen by the integer mode given at construction. invoke dispatches on mode: modes 2, 3, 4 and 6
 * pass a View to handleClick, modes 5 and 7 pass a NetworkResult to handleResult, mode 1 builds
 * language chips and scrolls to a requested field, mode 0 builds school-medium chips, and any
 * other mode shows an error message. Because mode never changes, handleClick and handleResult
 * branch on it again. Every path reads and writes state held by the sheet (binding, language id
 * lists, user, progress dialog), so the sheet's binding must be non-null when a callback fires.
 */
package app.profile.edit

import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import app.bottomsheets.KeyboardUtils
import app.callbacks2.FunctionObserver
import app.callbacks.SheetActionCallback
import app.config.AppPreferences
import app.dialog.TimedDialogFragment
import app.errors.ErrorDialogUtils
import app.extensions.setDebouncedClick
import app.extensions.toSafeInt
import app.models.AnalyticsEvent
import app.requestbody.EditBasicBody
import app.requestbody.EditUserBody
import app.requestbody.LanguageBody
import app.screening.ChipClickListener
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.hideView
import app.util2.logAndShowToast
import app.util2.showResourceToast
import app.util2.showTextToast
import app.util2.showView
import com.appsflyer.internal.a_2
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Languages
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiLoadingState
import com.lanletra.jobs.data.network.ApiState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.profile.edit.BasicDetailsBottomSheet
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Shared callback for [BasicDetailsBottomSheet]; [mode] selects which handler runs.
 */
class BasicDetailsCallback(val sheet: BasicDetailsBottomSheet, val mode: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * The parameter is cast to the type the mode expects, so passing a different type for a mode
     * throws a ClassCastException.
     */
    override fun invoke(param: Any?) {
        when (mode) {
            7 -> handleResult(param as NetworkResult<*>)
            6 -> handleClick(param as View)
            5 -> handleResult(param as NetworkResult<*>)
            4 -> handleClick(param as View)
            3 -> handleClick(param as View)
            2 -> handleClick(param as View)
            1 -> {
                val apiState = param as ApiState<List<Languages?>?>
                // Progress is hidden for every state, including error and loading, before any
                // chips are built.
                sheet.hideProgress()
                when (apiState) {
                    is ApiSuccessState -> {
                        val languages = apiState.data
                        if (!languages.isNullOrEmpty()) {
                            // Remember the languages that were selected when the sheet opened
                            languages.forEachIndexed { index, language ->
                                if (language?.isSelected == true) {
                                    language.id?.let { sheet.initialLanguageIds.add(it.toInt()) }
                                }
                            }

                            // Null entries and unselected languages are dropped, but a selected
                            // language with a null id still contributes a null here.
                            val selectedLanguages = languages
                                .filter { it?.isSelected == true }
                                .map { it?.id }

                            // joinToString uses its default ", " separator, so selected ids 3 and
                            // 7 give "3, 7".
                            sheet.extra = selectedLanguages.joinToString()

                            languages.forEachIndexed { i, language ->
                                val binding = sheet.binding!!
                                val languageChip = LayoutInflater.from(sheet.requireContext())
                                    .inflate(R.layout.chip_yellow_selection, null) as Chip
                                languageChip.layoutDirection = View.LAYOUT_DIRECTION_RTL
                                // The chip id is the list index, so chips are numbered 0 to n-1 in
                                // list order.
                                languageChip.id = i
                                languageChip.isCheckable = true

                                if (language?.isSelected == true) {
                                    a_2.v(languageChip, true, true, false)
                                    // The stored value is the index plus one; for example, the
                                    // third chip (i = 2) adds 3.
                                    sheet.selectedLanguageIds.add(i + 1)
                                } else {
                                    a_2.v(languageChip, false, false, true)
                                }

                                languageChip.text = language?.name?.trim()

                                // Each listener is constructed with this chip, and the
                                // checked-change listener also receives the index, so a handler
                                // can tell which language chip fired.
                                languageChip.setOnCheckedChangeListener(CheckedChangeListener(languageChip, sheet, i, 0))
                                languageChip.setDebouncedClick(0, SheetActionCallback(8, languageChip, sheet))
                                languageChip.setOnCloseIconClickListener(ChipClickListener(languageChip, 2))
                                binding.languageChipGroup.addView(languageChip)
                            }
                        }
                    }
                    is ApiErrorState -> {}
                    is ApiLoadingState -> {}
                }

                // This runs after the state branch whatever the state was, so the scroll and focus
                // happen even when the language load failed. "age" and "salary" also focus the
                // field and open the keyboard, "email" only scrolls, and any other value does
                // nothing.
                when (sheet.scrollTo) {
                    "age" -> {
                        sheet.scrollToView(sheet.binding!!.scrollView, sheet.binding!!.ageEditTextLayout)
                        sheet.binding!!.ageEditText.requestFocus()
                        KeyboardUtils.showKeyboard(sheet.requireContext(), sheet.binding!!.ageEditText)
                    }
                    "salary" -> {
                        sheet.scrollToView(sheet.binding!!.scrollView, sheet.binding!!.salaryTextInputLayout)
                        sheet.binding!!.salaryEditText.requestFocus()
                        KeyboardUtils.showKeyboard(sheet.requireContext(), sheet.binding!!.salaryEditText)
                    }
                    "email" -> sheet.scrollToView(sheet.binding!!.scrollView, sheet.binding!!.emailTV)
                }
            }
            0 -> {
                // A null or empty list adds no medium chips.
                val mediums = param as ArrayList<String>?
                if (!mediums.isNullOrEmpty()) {
                    mediums.forEachIndexed { _, medium ->
                        val binding = sheet.binding!!
                        val mediumChip = LayoutInflater.from(sheet.requireContext())
                            .inflate(R.layout.chip_yellow_selection, null) as Chip
                        mediumChip.isCheckable = true
                        mediumChip.isCheckedIconVisible = false
                        mediumChip.isChipIconVisible = false
                        // The comparison ignores case, so "Hindi" is checked when the saved medium
                        // is "hindi"; with no saved medium, no chip is checked.
                        mediumChip.isChecked = medium.lowercase(Locale.getDefault()) ==
                            AppPreferences.savedMedium?.lowercase(Locale.getDefault())
                        mediumChip.text = medium.trim()
                        // Clicks on a medium chip are debounced with a 1200 interval.
                        mediumChip.setDebouncedClick(1200, MediumChipClickCallback(mediumChip, sheet, medium, 0))
                        binding.mediumChipGroup.addView(mediumChip)
                    }
                }
            }
            else -> {
                val message = param as String
                sheet.context?.logAndShowToast(message)
                sheet.hideProgress()
                // After an error message, the save button is enabled only if the sheet still
                // reports unsaved changes.
                sheet.binding!!.saveButton.isEnabled = sheet.hasUnsavedChanges()
            }
        }
    }

    fun handleClick(view: View) {
        when (mode) {
            // The checks run in order and the first failure stops the save. A blank age skips the
            // age check, while an age such as 12 is rejected. An empty salary is accepted only
            // when salary is optional; otherwise it must be present and at least 1000.
            2 -> {
                var isValid = false
                // Age and salary must pass validation before the save request is sent
                if (!sheet.utils.isNetworkConnected()) {
                    sheet.context?.showResourceToast(R.string.check_your_internet)
                } else if (!sheet.binding!!.ageEditText.text.toString().isBlank() &&
                    sheet.binding!!.ageEditText.text.toString().toSafeInt() < 13
                ) {
                    sheet.binding!!.ageEditText.requestFocus()
                    KeyboardUtils.showKeyboard(sheet.requireContext(), sheet.binding!!.ageEditText)
                    sheet.context?.showTextToast(sheet.getString(R.string.please_enter_your_correct_age))
                } else if (AppPreferences.isSalaryOptional &&
                    sheet.binding!!.salaryEditText.text.toString().isEmpty()
                ) {
                    isValid = true
                } else if (sheet.binding!!.salaryEditText.text.isNullOrEmpty()) {
                    sheet.binding!!.salaryEditText.requestFocus()
                    KeyboardUtils.showKeyboard(sheet.requireContext(), sheet.binding!!.salaryEditText)
                    sheet.context?.showTextToast(sheet.getString(R.string.please_enter_salary))
                } else if (sheet.binding!!.salaryEditText.text.toString().replace(",", "").toSafeInt() < 1000) {
                    sheet.binding!!.salaryEditText.requestFocus()
                    KeyboardUtils.showKeyboard(sheet.requireContext(), sheet.binding!!.salaryEditText)
                    sheet.context?.showTextToast(sheet.getString(R.string.salary_greater_than))
                } else {
                    isValid = true
                }

                if (isValid) {
                    // The dialog is shown before the request body is built and stays up until
                    // hideProgress is called, either in the no-change branch or by the observer's
                    // callbacks.
                    TimedDialogFragment.buildAndShowDialog(sheet)
                    val selectedIds = ArrayList<Map<String, Int>>()

                    sheet.selectedLanguageIds.forEach {
                        // Each selected id is wrapped as its own single-entry map, for example
                        // [{"language_id": 3}].
                        selectedIds.add(mutableMapOf("language_id" to it))
                    }

                    val languageBody = LanguageBody().apply {
                        languages = selectedIds
                    }
                    val body1 = EditBasicBody().apply {
                        name = sheet.fullName.trim()
                        // toIntOrNull sends a blank or non-numeric age as null instead of failing.
                        age = sheet.binding!!.ageEditText.text.toString().toIntOrNull()
                        email = sheet.binding!!.emailTV.text.toString()
                        currentSalary = sheet.binding!!.salaryEditText.text.toString().replace(",", "").toIntOrNull()
                        qualificationId = sheet.experienceYears
                        schoolMedium = sheet.medium
                        schoolSubject = sheet.binding!!.subjectEditText.text.toString()
                    }

                    // Nothing to send when only the saved salary is set and the languages are unchanged
                    val body2 = EditBasicBody().apply {
                        // A saved salary of 0 is treated as unset and becomes null.
                        currentSalary = AppPreferences.currentSalary.takeIf { it != 0 }
                    }
                    // When the edited body matches this reference body and the language selection
                    // matches the initial one, no request is sent and the sheet just closes.
                    if (body1 == body2 && sheet.isSameSelection(sheet.selectedLanguageIds, sheet.initialLanguageIds)) {
                        sheet.hideProgress()
                        sheet.findNavController().navigateUp()
                    } else {
                        // The result is observed through a callback with mode 9, which receives
                        // languageBody. Observation is tied to the view's lifecycle, so it stops
                        // when the sheet's view is destroyed.
                        sheet.userViewModel.editUserDetails(EditUserBody(body1, languageBody)).observe(
                            sheet.viewLifecycleOwner,
                            FunctionObserver(6, SheetActionCallback(9, sheet, languageBody))
                        )
                    }
                }
            }
            // The add-email action logs its analytics event, shows progress, starts Google sign-in
            // and clears the section title.
            3 -> {
                sheet.context?.let {
                    logEventWithDefaults(
                        it,
                        AnalyticsEvent.PROFILE_BASIC_EMAIL_ADD_CTA,
                        EventParams.from(
                            "other_city" to AppPreferences.isOtherCitySelected,
                            "source" to sheet.source
                        )
                    )
                }
                TimedDialogFragment.buildAndShowDialog(sheet)
                sheet.startGoogleSignIn()
                sheet.sectionTitle = ""
            }
            4 -> {
                sheet.context?.let {
                    logEventWithDefaults(
                        it,
                        AnalyticsEvent.PROFILE_BASIC_EMAIL_UPDATE_CTA,
                        EventParams.from(
                            "other_city" to AppPreferences.isOtherCitySelected,
                            "source" to sheet.source
                        )
                    )
                }
                // Both the auth session and the Google sign-in client are signed out before
                // sign-in starts again, so the user can pick a different email.
                sheet.auth.signOut()
                sheet.googleSignInClient.signOut()
                TimedDialogFragment.buildAndShowDialog(sheet)
                sheet.startGoogleSignIn()
            }
            else -> {
                // Every other click mode hides the keyboard for the age field and closes the
                // sheet.
                KeyboardUtils.hideKeyboard(sheet.requireContext(), sheet.binding!!.ageEditText)
                sheet.findNavController().navigateUp()
            }
        }
    }

    fun handleResult(result: NetworkResult<*>) {
        when (mode) {
            5 -> {
                if (result is NetworkSuccess) {
                    result.data as Boolean?
                }
            }
            else -> {
                // On failure, both sign-in sessions are cleared. The email views then fall back to
                // the stored preference: if no email is stored, they are hidden and the email is
                // marked unverified; otherwise the stored email is shown again.
                if (result is NetworkError) {
                    sheet.auth.signOut()
                    sheet.googleSignInClient.signOut()
                    if (AppPreferences.email.isNullOrEmpty()) {
                        sheet.binding!!.updateEmailTV.hideView()
                        sheet.binding!!.emailTV.hideView()
                        AppPreferences.emailVerified = false
                    } else {
                        sheet.binding!!.emailTV.text = AppPreferences.email
                    }
                    sheet.hideProgress()
                    sheet.context?.let {
                        ErrorDialogUtils.showErrorDialog(result, it)
                    }
                } else if (result is NetworkSuccess) {
                    sheet.hideProgress()
                    // A success result is expected to carry a User; any other data type throws a
                    // ClassCastException here.
                    sheet.user = result.data as User
                    sheet.context?.let {
                        // The event is logged before the preferences are overwritten, so
                        // "email_old" still holds the previous address.
                        logEventWithDefaults(
                            it,
                            AnalyticsEvent.PROFILE_BASIC_EMAIL_CHANGED,
                            EventParams.from(
                                "email_old" to AppPreferences.email,
                                "email_new" to sheet.user?.email
                            )
                        )
                    }
                    // The fallback email is stored only when the primary email is null.
                    // Verification follows the primary email alone, so a user with only a fallback
                    // email is stored as unverified.
                    AppPreferences.email = sheet.user?.email ?: sheet.user?.fallbackEmail
                    AppPreferences.emailVerified = !sheet.user?.email.isNullOrEmpty()
                    sheet.binding!!.emailTV.text = AppPreferences.email
                    sheet.flag = true
                    sheet.userViewModel.updateUserProfile(sheet.user)

                    // The add-email prompt appears only when no email ended up stored.
                    if (AppPreferences.email.isNullOrEmpty()) {
                        sheet.binding!!.tvAddEmail.showView()
                    } else {
                        sheet.binding!!.tvAddEmail.hideView()
                    }
                }
                // This runs for every result in mode 7, including loading, so the save button
                // always reflects the current unsaved-changes state.
                sheet.binding!!.saveButton.isEnabled = sheet.hasUnsavedChanges()
            }
        }
    }
}
