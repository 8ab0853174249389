/*
 * Drives the category-experience bottom sheet, and kind picks the role: kinds 1 and 2 handle
 * clicks, 0 handles the edit-user network result, 3 finishes after a profile update, and any other
 * kind shows a message. On submit, onClick collects each category's timeline, requires every
 * answer, and compares the answers with the stored categories. It sends an edit only when they
 * differ, and a kind 0 instance then saves the returned user.
 */
package app.profile.edit

import android.view.View
import app.callbacks2.FunctionObserver
import app.config.AppPreferences
import app.dialog.buildAndShowDialog
import app.models.AnalyticsEvent
import app.models.AnalyticsScreen
import app.models.ResumeItemType
import app.requestbody.EditUserBody
import app.util.EventParams
import app.util.logEvent
import app.util.logEventWithDefaults
import app.util2.jsonToBundle
import app.util2.logAndShowToast
import app.util2.logDebug
import app.util2.showMessageToast
import app.util2.showResourceToast
import app.util2.showTextToast
import app.util2.toJsonList
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.profile.edit.ProfileCategoryExperienceBottomSheet
import org.json.JSONObject
import po.showErrorDialog
import app.navigation.NavigationUtils
import kotlin.jvm.internal.Lambda

class ProfileCategoryExperienceCallback(val sheet: ProfileCategoryExperienceBottomSheet,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    fun onClick(view: View) {
        // Kind 1 submits the answers; any other kind cancels the sheet.
        when {
            // Cancel logs its event, closes the sheet and still posts "load_dashboard_data" with a
            // reload result, so the dashboard refreshes even though nothing was saved.
            kind != 1 -> {
                sheet.logEvent(AnalyticsEvent.PROFILE_JOB_ROLE_EXP_CANCEL)
                NavigationUtils.navController(sheet).t()
                sheet.requireActivity().supportFragmentManager.setFragmentResult("load_dashboard_data", EventParams.reloadResult())
            }
            else -> {
                // Each adapter item becomes a map of category_id, timeline and is_selected; a null
                // item gives a map of three nulls.
                val roleExperiences = mutableListOf<Map<String, Any?>>()
                (sheet.adapter.items as List<JobCategory?>?)?.forEach { role ->
                    roleExperiences.add(
                        mapOf(
                            "category_id" to role?.categoryId,
                            "timeline" to role?.timeline,
                            "is_selected" to role?.isSelected
                        )
                    )
                    role?.run {
                        // Timelines go into sheet.prefs as Int keyed by categoryId before the null
                        // check below, so prefs keeps them even when the submit is rejected.
                        timeline?.let { sheet.prefs[categoryId] = it.toInt() }
                    }
                }
                // A single null in any row blocks the submit; for example, a category with no
                // timeline shows mark_all_answers. An empty list passes because any on it returns
                // false.
                if (roleExperiences.any { it.values.any { value -> value == null } }) {
                    sheet.context?.showResourceToast(R.string.mark_all_answers)
                } else {
                    if (sheet.utils.isNetworkAvailable()) {
                        // The loader is shown only after the network check passes. The no-change
                        // path and the error and success results hide it again.
                        sheet.buildAndShowDialog()
                        logDebug(roleExperiences.toString())
                        val oldRolesExperience = mutableListOf<Map<String, Any?>>()
                        // A null stored list adds nothing. Each stored category with a timeline
                        // also fills currentRolesExperience, which is the baseline for the
                        // comparison below.
                        AppPreferences.getJobCategories(sheet.moshi)?.forEach { role ->
                            oldRolesExperience.add(
                                mapOf(
                                    "category_id" to role.categoryId,
                                    "timeline" to role.timeline,
                                    "is_selected" to role.isSelected
                                )
                            )
                            role.timeline?.let { sheet.currentRolesExperience[role.categoryId] = it.toInt() }
                        }
                        val properties = JSONObject().apply {
                            put("old", oldRolesExperience)
                            put("new", roleExperiences)
                        }
                        // Check if there are no changes in the experience
                        val isNoChange = sheet.currentRolesExperience.size == sheet.prefs.size &&
                                sheet.currentRolesExperience.keys.all { key ->
                                    sheet.prefs.containsKey(key) && sheet.prefs[key] == sheet.currentRolesExperience[key]
                                }
                        // Example: prefs {4=2, 7=1} and current {4=2, 7=1} match in size and in
                        // every value, so nothing is sent, while prefs {4=3} would differ.
                        // is_selected is not compared.
                        if (isNoChange) {
                            sheet.hideLoader()
                            NavigationUtils.navController(sheet).t()
                            sheet.requireActivity().supportFragmentManager.setFragmentResult("load_dashboard_data", EventParams.reloadResult())
                        } else {
                            sheet.context?.logEventWithDefaults(AnalyticsEvent.PROFILE_JOB_CATEGORY_EXPERIENCE_SUBMIT, properties.jsonToBundle())
                            // The edit result is observed on the view lifecycle and routed to a
                            // kind 0 instance of this class, whose invoke handles it.
                            sheet.userViewModel.editUser(EditUserBody(categoriesExperience = roleExperiences)).observe(sheet.viewLifecycleOwner, FunctionObserver(10, ProfileCategoryExperienceCallback(sheet, 0)))
                        }
                    } else {
                        sheet.context?.showTextToast(sheet.context?.getString(R.string.check_your_internet))
                    }
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val networkResult = p1 as NetworkResult<*>
                // Loading needs no work because the loader shown on submit is still up; error and
                // success both hide it.
                when (networkResult) {
                    is NetworkError -> {
                        sheet.hideLoader()
                        sheet.context?.let { networkResult.showErrorDialog(it) }
                    }

                    is NetworkLoading -> {}
                    is NetworkSuccess<*> -> {
                        sheet.hideLoader()
                        // Without a task the dashboard is asked to reload; with one, the task is
                        // handed back to the previous screen instead.
                        if (sheet.task == null) {
                            sheet.requireActivity().supportFragmentManager.setFragmentResult("load_dashboard_data", EventParams.reloadResult())
                        } else {
                            // Store the task under the "profile" key of the back-stack entry.
                            EventParams.findNavController(sheet).previousBackStackEntry?.savedStateHandle?.set("profile", sheet.task)
                        }
                        // The returned user replaces the sheet's user, its job categories are
                        // stored as a JSON list through moshi, and the learn-tab flag falls back
                        // to false when the user is null.
                        sheet.user = networkResult.data as User?
                        AppPreferences.setJobCategories(
                            sheet.moshi.toJsonList(
                                JobCategory::class.java,
                                (networkResult.data as User?)?.jobCategories
                            )
                        )
                        AppPreferences.setShowLearnTab(sheet.user?.showLearnTab ?: false)
                        sheet.userViewModel.updateUser(sheet.user)
                    }
                }
            }
            // onClick checks kind again, so 1 submits and 2 cancels.
            1, 2 -> onClick(p1 as View)
            // After an update, this publishes the profile change, stores the categories key, marks
            // the header, work-experience, skills and category-details sections as changed, sets
            // AUTO_UPLOAD on the previous entry and closes the sheet.
            3 -> {
                sheet.hideLoader()
                sheet.sharedViewModel.setProfileUpdate(Pair(true, sheet.user))
                AppPreferences.setCategoriesKey(sheet.user?.categoriesKey)
                sheet.sharedViewModel.setUpdatedSections(
                    Pair(
                        listOf(ResumeItemType.TYPE_HEADER, ResumeItemType.TYPE_WORK_EX, ResumeItemType.TYPE_SKILLS, ResumeItemType.TYPE_CATEGORY_DETAILS),
                        sheet.user
                    )
                )
                NavigationUtils.navController(sheet).previousBackStackEntry?.savedStateHandle?.set("AUTO_UPLOAD", true)
                // The success toast appears only when the sheet was opened with a source argument
                // equal to the value of AnalyticsScreen.NC.
                if (sheet.arguments?.getString("source") == AnalyticsScreen.NC.value) {
                    sheet.context?.showMessageToast ( sheet.getString(R.string.updated_successfully))
                }
                NavigationUtils.navController(sheet).t()
            }
            else -> {
                // Any other kind expects a String message; any other value type makes this cast
                // throw.
                val message = p1 as String
                sheet.hideLoader()
                sheet.context?.logAndShowToast(message)
            }
        }
        return Unit
    }
}
