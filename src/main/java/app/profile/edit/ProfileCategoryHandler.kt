/*
 * Handles the profile category sheet's results and events, choosing the action by the type given
 * at construction and casting the single argument to what that action expects. Type 0 takes the
 * loaded category list and then observes the stored selection. Type 2 builds the category edit
 * from the checked chips and observes the edit response with a new handler of type 1, which saves
 * the returned user and refreshes dependent screens. Type 3 filters the list by search text. Type
 * 4 publishes the sheet's user to shared state and navigates, and any other type shows a message.
 */
package app.profile.edit

import android.view.View
import app.directions.CategoryExperienceAction
import app.models.AnalyticsScreen
import app.models.AnalyticsEvent as EventName
import app.models.ResumeItemType as ProfileSectionType
import app.models.SearchResultItemType
import app.errors.showNetworkErrorToast
import app.loader.showProgress
import app.navigation.navController
import app.navigation.safeNavigate
import app.callbacks2.FunctionObserver
import app.config.AppPreferences
import app.requestbody.EditUserBody
import session.saveUserDetails
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.jsonToBundle
import app.util2.logAndShowToast
import app.util2.logWithTag
import app.util2.showResourceToast
import app.util2.showTextToast
import app.util2.toJsonList
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.ApiResource
import com.lanletra.jobs.data.network.ApiResourceError
import com.lanletra.jobs.data.network.ApiResourceLoading
import com.lanletra.jobs.data.network.ApiResourceSuccess
import com.lanletra.jobs.data.network.ApiResponse
import com.lanletra.jobs.data.network.ApiResponseError
import com.lanletra.jobs.data.network.ApiResponseLoading
import com.lanletra.jobs.data.network.ApiResponseSuccess
import com.lanletra.jobs.data.network.responsebody.LearnTabItem
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.profile.edit.ProfileCategoryBottomSheet
import org.json.JSONObject

class ProfileCategoryHandler(
    val sheet: ProfileCategoryBottomSheet,
    val type: Int
) : Function1<Any?, Unit> {

    /**
     * Each branch that casts needs the argument kind its type expects, or it throws
     * ClassCastException. The generic parts of these casts are not checked at runtime.
     */
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                val result = it as ApiResource<List<JobCategory>>
                when (result) {
                    is ApiResourceSuccess<List<JobCategory>> -> {
                        // Only a non-null list is stored. Loading and error results are ignored,
                        // so the sheet keeps whatever categories it already had.
                        if (result.data != null) {
                            sheet.categories = result.data
                            // The categories saved in preferences, read with the sheet's moshi,
                            // seed the chip selection handler observed next.
                            val items = AppPreferences.getJobCategories(sheet.moshi)
                            sheet.viewModelFactory?.observe(
                                sheet.viewLifecycleOwner,
                                FunctionObserver(9, ChipSelectionHandler(sheet, items, items?.size, 6))
                            )
                        }
                    }
                    is ApiResourceLoading<*> -> {
                    }
                    is ApiResourceError<*> -> {
                    }
                }
            }

            1 -> {
                handleProfileCategorySubmission(it as ApiResponse<User>)
            }

            2 -> {
                handleCategorySubmission(it as View)
            }

            3 -> {
                handleFilteredCategoryList(it as String?)
            }

            4 -> {
                handleDeleteExperience()
            }

            else -> {
                // Any type outside 0 to 4 lands here and needs a non-null String.
                handleFilteredClicks(it as String)
            }
        }
    }

    private fun handleProfileCategorySubmission(it: ApiResponse<User>) {
        when (it) {
            is ApiResponseError<*> -> {
                // Progress is hidden on error and on success but not while loading, so the
                // indicator from showProgress stays up until a final response.
                sheet.hideProgress()
                sheet.context?.let { ctx -> it.showNetworkErrorToast(ctx) }
            }

            is ApiResponseLoading<*> -> {

            }

            is ApiResponseSuccess<*> -> {
                sheet.hideProgress()
                // The sheet's user becomes the returned user before it is saved locally and used
                // for the flags below.
                sheet.user = (it.data as User)
                sheet.context?.let { ctx ->
                    saveUserDetails(ctx, it.data as User?)
                }
                AppPreferences.setTamoEligible(sheet.user?.isTamoEligible == true)
                // Posts a refresh_srp result on the activity's fragment manager for whatever
                // listens there.
                sheet.requireActivity().supportFragmentManager.setFragmentResult("refresh_srp", EventParams.refreshSrp())
                val isShowLearnTab = sheet.user?.showLearnTab ?: false
                AppPreferences.setShowLearnTab(isShowLearnTab)
                // The learn-tab flag is read back after being set, and a null showLearnTab counts
                // as false. As a result, the refresh below fires only when the user has it
                // enabled.
                if(AppPreferences.isShowLearnTab())
                {
                    sheet.requireActivity().supportFragmentManager.setFragmentResult("refresh_learn_tab", EventParams.withTag(Pair("tag", 0)))
                    sheet.sharedViewModel.setLearnTabItem(LearnTabItem(0))
                }
                // Stores the user's categories as JSON, which type 0 and the submission step later
                // read back as the stored selection.
                AppPreferences.setJobCategories(sheet.moshi.toJsonList(JobCategory::class.java, sheet.user?.jobCategories))

                // The user view model gets the updated user last, after preferences are written.
                sheet.getUserViewModel().updateUser(sheet.user)

            }
        }
    }

    private fun handleCategorySubmission(it: View) {
        if (sheet.utils.isInternetAvailable()) {
            // Keeps normal rows, one per category id, then only the checked ones. Because
            // distinctBy keeps the first row per id and runs before the checked filter, an id
            // whose first row is unchecked is dropped.
            val selected = sheet.profileCategoryAdapter.items.filter { it.type == SearchResultItemType.TYPE_NORMAL }
                .distinctBy { it.category?.id }
                .filter { it.category?.isChecked == true }.map { it.category }
            // An empty selection does nothing, with no toast.
            if (selected.isNotEmpty()) {
                // The limit is inclusive: with a maximum of 3, three chosen categories are sent
                // and four show the max-roles toast.
                if (selected.size <= AppPreferences.maxAllowedCategories) {
                    sheet.showProgress()

                    val newCategoryList = mutableListOf<Map<String, Any?>>()
                    // This is the sheet's removedRoles collection itself, so new ids are added to
                    // it in place and anything it already held also takes part in the comparison
                    // below.
                    val cat_less_than_6_months = sheet.removedRoles
                    // Each chosen category becomes a map of id, timeline and is_selected for the
                    // request, and its id is collected for the comparison.
                    selected.forEach { r ->
                        val map = mutableMapOf<String, Any?>()
                        map["category_id"] = r?.id
                        map["timeline"] = r?.timeline
                        map["is_selected"] = r?.isSelected
                        newCategoryList.add(map)
                        if (r != null) {
                            cat_less_than_6_months.add(r.id)
                        }
                    }
                    val oldList = mutableListOf<Map<String, Any?>>()
                    // Stored categories form the old list without timeline, and their ids go into
                    // sheet.selectedRoles, also in place.
                    AppPreferences.getJobCategories(sheet.moshi)?.forEach { r ->
                        val map = mutableMapOf<String, Any?>()
                        map["category_id"] = r.id
                        map["is_selected"] = r.isSelected
                        oldList.add(map)
                        sheet.selectedRoles.add(r.id)
                    }
                    // old, new and the other-city flag are bundled only for the analytics event.
                    val catIDs = JSONObject()
                    catIDs.put("old", oldList)
                    catIDs.put("new", newCategoryList)
                    catIDs.put("other_city", AppPreferences.isOtherCitySelected)

                    // Only save when the chosen categories differ from the stored ones
                    if (cat_less_than_6_months.size != sheet.selectedRoles.size || !cat_less_than_6_months.all { sheet.selectedRoles.contains(it) }) {
                        // Starting from empty collections, stored ids 1 and 2 with chosen ids 2
                        // and 1 match in size and content, so the else branch runs. Chosen ids 1
                        // and 3 differ, so the edit is sent.
                        logWithTag(newCategoryList.toString(), "catIDS")
                        logWithTag(oldList.toString(), "catIDS_old")
                        sheet.context?.let { ctx ->
                            logEventWithDefaults(
                                ctx,
                                EventName.PROFILE_JOB_CATEGORY_EDITED,
                                catIDs.jsonToBundle()
                            )
                        }

                        // Only the new list is sent, and the response goes to a type 1 handler on
                        // this sheet, which hides the progress shown above.
                        val userBody = EditUserBody(categoriesExperience = newCategoryList)
                        sheet.getUserViewModel().editUser(userBody)
                            .observe(sheet.viewLifecycleOwner, FunctionObserver(9, ProfileCategoryHandler(sheet, 1)))
                    } else {
                        // With an unchanged selection no request is made: the sheet pops back and
                        // opens the category experience sheet.
                        sheet.navController().popBackStack()
                        sheet.navController().navigate(
                            R.id.action_profileFragment_to_profileCategoryExperienceBottomSheet,
                            null, null
                        )

                    }

                } else {
                    // max_job_roles_text is formatted with the limit as a string.
                    sheet.context?.showTextToast(
                        sheet.getString(R.string.max_job_roles_text, AppPreferences.maxAllowedCategories.toString())
                    )
                }
            }


        } else {
            sheet.context?.showResourceToast(R.string.check_your_internet)
        }
    }

    private fun handleFilteredCategoryList(it: String?) {

        // Examples: null or blank text resets the filter to an empty query, "a" changes nothing,
        // and "ab" filters by "ab". Two spaces run both branches, first resetting and then
        // filtering by the spaces.
        if (it.isNullOrBlank()) {
            sheet.profileCategoryAdapter.filter.filter("")
        }

        if ((if (it == null) 0 else it.length) > 1)
            sheet.profileCategoryAdapter.filter.filter(it)
    }

    private fun handleFilteredClicks(it: String) {
        // The string is logged and shown as a toast once progress is hidden.
        sheet.hideProgress()
        sheet.context?.logAndShowToast(it)
    }

    private fun handleDeleteExperience() {
        sheet.hideProgress()
        // Stores the user's categories key before publishing the user through the shared view
        // model.
        AppPreferences.setCategoriesKey(sheet.user?.categoriesKey)
        sheet.sharedViewModel.setUserUpdated(Pair(true, sheet.user))
        sheet.sharedViewModel.setProfileRefreshed(Pair(true, sheet.user))
        // Lists header, skills and category details as the updated sections, paired with the user.
        // The activity must be a DashboardActivity, or the cast below throws.
        sheet.sharedViewModel.setUpdatedSections(Pair(listOf(ProfileSectionType.TYPE_HEADER, ProfileSectionType.TYPE_SKILLS,ProfileSectionType.TYPE_CATEGORY_DETAILS), sheet.user))
        (sheet.activity as DashboardActivity).refreshProfile()

        // Pops this sheet and opens the category experience sheet by action id. It then navigates
        // again with CategoryExperienceAction, carrying no task and the profile screen as page
        // source.
        sheet.navController().popBackStack()
        sheet.navController().navigate(
            R.id.action_profileFragment_to_profileCategoryExperienceBottomSheet,
            null, null
        )
        sheet.navController().safeNavigate(CategoryExperienceAction().setTask(null).setPageSource(AnalyticsScreen.PROFILE.value))

    }

}
