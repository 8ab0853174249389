/*
 * Dispatches callbacks for a NewWorkExperienceBottomSheet, with the kind set at construction
 * picking one branch of invoke. Text callbacks for title and company update validity flags shared
 * on the sheet, then re-run isFormValid with all four flags to decide whether saving is enabled.
 * Network results fill the title and category pickers, and the title picker's result count feeds a
 * kind 0 callback that sizes its drop-down. The save click builds one work-experience item from
 * the values those callbacks stored, sends it as a profile update and routes the reply to kind 6.
 * Kinds 0, 3 and 4 and the save branch dereference sheet.binding with !!, so they need the view to
 * be bound.
 */
package app.profile.edit

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.callbacks2.FunctionObserver
import app.config.AppPreferences
import app.errors.showError
import learn.PickerAdapter
import app.models.AnalyticsEvent
import app.navigation.navController
import app.progress.showLoader
import app.requestbody.EditUserBody
import app.util.logAnalyticsEvent
import app.util2.logDebug
import app.util2.parseList
import app.util2.showToast
import app.util2.showToastRes
import app.views.setDebouncedClickListener
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.JobTitles
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.entities.WorkExperienceItem
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.repository.FunctionConsumer
import com.lanletra.jobs.ui.profile.edit.NewWorkExperienceBottomSheet
import kotlin.jvm.internal.Lambda

class NewWorkExperienceCallbacks(val sheet: NewWorkExperienceBottomSheet, val kind: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Receives a suggestion count. Five or more caps the list at five rows of
                // default_50dp each, so eight matches still show five rows; fewer than five wraps
                // the content. A null count throws at size!!.
                val size = value as Int?
                sheet.binding!!.actvJobTitle.setDropDownHeight((if (size!! >= 5) sheet.resources.getDimensionPixelSize(R.dimen.default_50dp) * 5 else ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            1 -> {
                val message = (value as String?).toString()
                // Whitespace-only text counts as invalid, and jobTitle is overwritten only by
                // non-blank text, so it keeps the last valid title.
                sheet.isTitleValid = message.trim().isNotEmpty()
                if (sheet.isTitleValid) {
                    logDebug("doOnSuccess", "doOnSuccess")
                    sheet.jobTitle = message
                    sheet.setSaveEnabled(
                        NewWorkExperienceBottomSheet.isFormValid(
                            sheet.isTitleValid,
                            sheet.isCompanyValid,
                            sheet.isCategoryValid,
                            sheet.isExperienceValid
                        )
                    )
                } else {
                    // Passing false here gives the same result as passing isTitleValid, which was
                    // just set to false.
                    sheet.setSaveEnabled(
                        NewWorkExperienceBottomSheet.isFormValid(
                            false,
                            sheet.isCompanyValid,
                            sheet.isCategoryValid,
                            sheet.isExperienceValid
                        )
                    )
                }
            }
            2 -> {
                val message = (value as String?).toString()
                // Same rule as the title branch: blank text disables saving and leaves companyName
                // at its last non-blank value.
                sheet.isCompanyValid = message.trim().isNotEmpty()
                if (sheet.isCompanyValid) {
                    Log.d("doOnSuccess", "doOnSuccess")
                    sheet.companyName = message
                    sheet.setSaveEnabled(
                        NewWorkExperienceBottomSheet.isFormValid(
                            sheet.isTitleValid,
                            sheet.isCompanyValid,
                            sheet.isCategoryValid,
                            sheet.isExperienceValid
                        )
                    )
                } else {
                    sheet.setSaveEnabled(
                        NewWorkExperienceBottomSheet.isFormValid(
                            sheet.isTitleValid,
                            false,
                            sheet.isCategoryValid,
                            sheet.isExperienceValid
                        )
                    )
                }
            }
            3 -> {
                val result = value as NetworkResult<*>?
                when (result) {
                    is NetworkSuccess<*> -> {
                        val jobTitles = result.data as List<JobTitles>?
                        val suggestions =
                            jobTitles?.map { jobTitle -> jobTitle.title }?.toCollection(
                                ArrayList()
                            )
                        // The adapter is null when the sheet has no context or the response held
                        // no list, and setAdapter then receives null.
                        val adapter = sheet.context?.let {
                            if (suggestions != null) {
                                PickerAdapter(it, suggestions)
                            } else {
                                null
                            }
                        }
                        // Each change in the adapter's result count is passed to a kind 0
                        // callback, which resizes the title drop-down.
                        adapter?.resultCount?.subscribe(FunctionConsumer(4, NewWorkExperienceCallbacks(sheet, 0)))
                        sheet.binding!!.actvJobTitle.setAdapter(adapter)
                        sheet.binding!!.actvJobTitle.setThreshold(0)
                        // A click opens the suggestion list, debounced with an interval of 1200.
                        sheet.binding!!.actvJobTitle.setDebouncedClickListener(
                            1200, DropDownClickListener(sheet.binding!!.actvJobTitle, 0)
                        )
                        // The listener receives the whole network result along with the field.
                        sheet.binding!!.actvJobTitle.setOnItemClickListener(
                            SuggestionItemClickListener(sheet, result, sheet.binding!!.actvJobTitle)
                        )
                    }
                    else -> Unit
                }
            }
            4 -> {
                val result = value as NetworkResult<*>?
                when (result) {
                    is NetworkSuccess<*> -> {
                        // The category entities are kept on the sheet, while only their names go
                        // to the adapter.
                        sheet.jobCategories = result.data as List<JobCategory>?
                        val jobCategories =
                            sheet.jobCategories?.map { jobCategory -> jobCategory.name }
                                ?.toCollection(ArrayList())
                        val adapter = sheet.context?.let {
                            if (jobCategories != null) {
                                PickerAdapter(it, jobCategories)
                            } else {
                                null
                            }
                        }
                        sheet.binding!!.actvJobCategory.setAdapter(adapter)
                        sheet.binding!!.actvJobCategory.setDebouncedClickListener(
                            1200, CategoryFieldClickListener(sheet, sheet.binding!!.actvJobCategory, 0)
                        )
                        sheet.binding!!.actvJobCategory.setOnItemClickListener(
                            SuggestionItemClickListener(result, sheet, sheet.binding!!.actvJobCategory)
                        )
                    }
                    is NetworkError -> sheet.context?.showToast(result.exception.localizedMessage)
                    else -> Unit
                }
            }
            5 -> {
                value as View
                sheet.navController().t()
            }
            6 -> {
                val result = value as NetworkResult<*>?
                when (result) {
                    is NetworkError -> {
                        sheet.hideLoader()
                        sheet.context?.let { result.showError(it) }
                    }
                    is NetworkSuccess<*> -> {
                        sheet.hideLoader()
                        // data is cast to a non-null User, so a success carrying no data throws
                        // here. The user's categories are parsed with the sheet's Moshi instance
                        // into AppPreferences.jobCategories before the view model gets the user.
                        sheet.user = result.data as User
                        AppPreferences.jobCategories =
                            sheet.moshi.parseList(JobCategory::class.java, (result.data as User).categories)
                        sheet.viewModel.setUser(sheet.user)
                    }
                    else -> Unit
                }
            }
            else -> {
                value as View
                // Without a network, only a toast is shown and nothing is sent.
                if (sheet.utils.isNetworkAvailable()) {
                    sheet.context?.logAnalyticsEvent(
                        AnalyticsEvent.PROFILE_WORK_EXP_NEW_SAVE,
                        bundleOf(Pair("other_city", AppPreferences.otherCity))
                    )
                    sheet.showLoader()
                    // Missing years or months count as 0; for example, 24 and 3 give a total of
                    // 27.
                    sheet.totalExperience = (sheet.selectedYears ?: 0) + (sheet.selectedMonths ?: 0)
                    val exp1 = WorkExperienceItem()
                    exp1.jobTitle = sheet.jobTitle
                    exp1.companyName = sheet.companyName
                    exp1.jobCategory = sheet.selectedCategory
                    exp1.currentlyWorking = sheet.binding!!.checkCurrentJob.isChecked
                    exp1.experience = sheet.totalExperience
                    // Only the new item is sent in workExperiences. The observer is tied to
                    // viewLifecycleOwner and hands each reply to kind 6.
                    sheet.viewModel.updateProfile(EditUserBody(workExperiences = listOf(exp1)))
                        .observe(sheet.viewLifecycleOwner, FunctionObserver(8, NewWorkExperienceCallbacks(sheet, 6)))
                } else {
                    sheet.context?.showToastRes(R.string.check_your_internet)
                }
            }
        }
    }
}
