/*
 * Has two roles, chosen by kind. With kind 0 it takes the categories fetch: success caches the
 * sorted, non-null categories and builds the pager, and an error shows a message and records a
 * non-fatal. With kind 1 a click goes back. With any other kind a click records the current page's
 * answers into fragment.selections, then either advances one page or, on the last page, builds the
 * experience and skill payloads and starts the save.
 */
package app.registration.category

import android.os.Bundle
import android.view.View
import sorting.ComparatorHolder
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.requestbody.EditUserBody
import app.util.EventParams
import app.util.trackEvent
import util.showTextToast
import app.util2.showView
import app.util2.toJsonList
import com.google.android.material.chip.Chip
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import errors.showError
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryDetailsPagerFragment
import ko.j0_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import registration.RegistrationData

class PagerNextClickHandler(
    private val kind: Int,
    private val fragment: RegistrationCategoryDetailsPagerFragment,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 0 expects a NetworkResult<User> and every other kind expects the clicked View; a wrong
     * argument type throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val result = value as NetworkResult<User>
                if (result is NetworkSuccess) {
                    fragment.hideProgress()
                    val user = result.data as User?
                    fragment.jobCategories = user?.categories?.filterNotNull()?.sortedWith(ComparatorHolder(22))
                    val jobCategoriesString = fragment.moshi.toJsonList(JobCategory::class.java, fragment.jobCategories)
                    AppPreferences.setJobCategoriesExp(jobCategoriesString)
                    fragment.setUpViewPager()
                } else if (result is NetworkError) {
                    // A failed fetch takes the progress down and shows the error; the pager is not
                    // built. Results that are neither success nor error are ignored.
                    fragment.hideProgress()
                    // context is null when the fragment is detached; the error is then not shown,
                    // but the exception is still recorded.
                    fragment.context?.let { result.showError(it) }
                    FirebaseCrashlytics.getInstance().recordException(Exception("Error : View Pager set up incomplete"))
                }
            }
            1 -> onNextClick(value as View)
            else -> onNextClick(value as View)
        }
        return Unit
    }

    fun onNextClick(view: View) {
        when (kind) {
            1 -> {
                // Kind 1 is the back handler: it delegates to onBackClick and leaves the state of
                // Next unchanged.
                fragment.onBackClick()
            }
            else -> {
                // Next is disabled before any work so a repeated tap cannot start a second save.
                // It is turned back on only when the save cannot start for lack of a connection.
                fragment.requireBinding().chipNext.isEnabled = false
                // The index is read before any page change, so the answers recorded are those of
                // the page being left.
                val currentSelectedTab = fragment.requireBinding().viewPager.currentItem
                showView(fragment.requireBinding().chipBack)
                val nextTab = currentSelectedTab + 1
                // With five pages, moving from tab 3 to tab 4, the last one, relabels Next with
                // the show-jobs text.
                if (nextTab == fragment.pages.size - 1) {
                    fragment.requireBinding().chipNext.text = fragment.getString(R.string.show_jobs)
                }
                val page = fragment.pagerAdapter.items[currentSelectedTab]
                val jobCategory = page.jobCategory
                // Entries are keyed by the category id as a string, so revisiting a tab replaces
                // its earlier entry, and a null category gives the key "null". The timeline is the
                // Int tag of the checked chip, or null when no chip is checked.
                fragment.selections[jobCategory?.id.toString()] =
                    RegistrationData(
                        categories = arrayListOf(mapOf("category_id" to page.jobCategory?.id, "timeline" to page.binding.chipGroupTimeline.findViewById<Chip>(page.binding.chipGroupTimeline.checkedChipId)?.tag as Int?)),
                        skills = page.questionAdapter.buildSkillPayload(),
                        otherDetails = page.categoryDetailsEditAdapter.buildAnswersPayload()
                    )
                // Only the last adapter page starts a save; every earlier page just advances.
                if (fragment.pagerAdapter.items.size - 1 == currentSelectedTab) {
                    val isFinalTab = (fragment.pagerAdapter.items.size - 1 == currentSelectedTab)
                    // The save runs only when at least one page has been recorded.
                    if (fragment.selections.isNotEmpty()) {
                        if (fragment.utils.isConnected()) {
                            val categoriesList = ArrayList<Map<String, Any?>>()
                            val userSkillList = ArrayList<Map<String, Any>>()
                            val otherDetailsList = ArrayList<Map<String, Any?>>()
                            val otherDetailsByCategory = LinkedHashMap<String, Map<String, Any?>>()
                            for ((key, value) in fragment.selections) {
                                // Only categories whose id has a skill list in the shared view
                                // model's selectedSkillsByCategory get a skill entry.
                                fragment.sharedViewModel.value.selectedSkillsByCategory().get(key)?.let { selectedSkills ->
                                    val map = LinkedHashMap<String, Any>()
                                    map["category_id"] = key
                                    val list = ArrayList<Int>()
                                    // A skill counts only if it is also in selectedIds. For
                                    // example, category skills [5, 7] with selectedIds {7} send
                                    // skill_ids [7] and none_of_these_selected false.
                                    var isNoneOfTheseSelected = true
                                    selectedSkills.forEach {
                                        if (fragment.selectedIds.contains(it)) {
                                            list.add(it)
                                            isNoneOfTheseSelected = false
                                        }
                                    }
                                    // When no skill matches, the flag records whether the offset
                                    // id is selected: category 12 checks for 1000012, and a
                                    // non-numeric key checks for 1000000.
                                    if (isNoneOfTheseSelected) {
                                        // "None of these" is stored as the category id offset by 1000000
                                        map.put(
                                            "none_of_these_selected",
                                            fragment.selectedIds.contains((key.toIntOrNull() ?: 0) + 1000000)
                                        )
                                    } else {
                                        map.put("none_of_these_selected", false)
                                    }
                                    map["skill_ids"] = list
                                    userSkillList.add(map)
                                }
                            }
                            // Only the first answer map of each category is sent. A question id
                            // already used by an earlier category is dropped, so each question
                            // appears once, in the order the selections are iterated.
                            val questionIds = LinkedHashSet<Int?>()
                            for ((key, value) in fragment.selections) {
                                if (value.otherDetails.size > 0 && value.otherDetails[0].containsKey("question_id")) {
                                    val questionId = value.otherDetails[0].get("question_id").toString().toIntOrNull()
                                    // Check if questionId is already encountered
                                    if (!questionIds.contains(questionId) && questionId != null) {
                                        questionIds.add(questionId)
                                        otherDetailsByCategory[key] = value.otherDetails[0]
                                    }
                                }
                            }
                            otherDetailsList.addAll(otherDetailsByCategory.values)
                            val comps = Bundle()
                            val categoryIds = ArrayList<String>()
                            // Each recorded page adds its id to the categories bundle and its
                            // category/timeline map to the experience payload.
                            for ((key, value) in fragment.selections) {
                                categoryIds.add(key)
                                // Add the main structure to the categoriesList
                                categoriesList.addAll(value.categories)
                            }
                            comps.putStringArrayList("categories", categoryIds)
                            // Fresher is set to true first and cleared if any timeline is above 0.
                            // A missing timeline counts as 0, so only missing or zero timelines
                            // keep the user a fresher.
                            AppPreferences.setFresher(true)
                            val isExperienced = categoriesList.any {
                                ((it["timeline"] as Int?) ?: 0) > 0
                            }
                            if (isExperienced) {
                                AppPreferences.setFresher(false)
                            }
                            // Experience and category details go into the update made here; the
                            // skills body is passed on to SaveCategoriesCallback together with the
                            // final-tab flag and the tab index.
                            val experience = EditUserBody(categoriesExperience = categoriesList, category_details = otherDetailsList)
                            val skills = EditUserBody(skills = userSkillList)
                            j0_2.d0(fragment, fragment.userViewModel().updateUser(experience), SaveCategoriesCallback(fragment, skills, isFinalTab, currentSelectedTab))
                        } else {
                            // When offline nothing is saved and Next is enabled again for a retry.
                            fragment.requireBinding().chipNext.isEnabled = true
                            fragment.context?.let {
                                showTextToast(it, fragment.context?.getString(R.string.check_your_internet))
                            }
                        }
                    }
                } else {
                    // A page that is not the last only logs the click with its category id and
                    // moves to the next page.
                    fragment.trackEvent(AnalyticsEvent.REGISTRATION_CATEGORY_PAGE_NEXT_CLICKED, EventParams.fromPairs("category" to jobCategory?.id.toString()))
                    if (currentSelectedTab < fragment.pagerAdapter.items.size) {
                        fragment.requireBinding().viewPager.currentItem = nextTab
                    }
                }
            }
        }
    }
}
