package app.ui.feedback

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.di.JobDetailsAction
import app.dialog.TimedDialogFragment
import app.extensions.setOnClick
import jobdetails.OnSelectionUpdateListener
import app.talrara.ItemCallbacks
import app.lcs.OnItemActionListener
import app.lcs.OnPageChangeListener
import app.models.AnalyticsEvent
import app.models.AnalyticsParam
import app.models.AnalyticsScreen
import app.util.joinUpperCase
import app.util.logEventWithDefaults
import app.util.navController
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.ui.applies.PostApplicationFragment
import com.lanletra.jobs.ui.applies.SimilarJobsFragment
import com.lanletra.jobs.ui.applies.SimilarJobsNotificationFragment
import com.lanletra.jobs.ui.home.ScreeningFragment
// import com.lanletra.jobs.ui.talrara.topmatch.TopMatchJobsFragment
import com.lanletra.jobs.ui.lcs.LCSFragment
import com.lanletra.jobs.ui.notifications.NotificationsFragment

/**
 * One handler serves several screens, and mode picks which fragment type `fragment` is cast to.
 * The mapping differs per callback: onJobClicked uses 0–3 and else, while the selection and page
 * callbacks use 0 for ScreeningFragment and anything else for LCSFragment. A mismatched mode and
 * fragment throws ClassCastException at the cast.
 */
class JobTupleClickHandler(
    private val fragment: TimedDialogFragment,
    private val mode: Int
) : ItemCallbacks, OnSelectionUpdateListener, OnPageChangeListener, OnItemActionListener {
    /**
     * bundleFromPreviousPage is only the analytics payload; data is what job details receives. A
     * null clickedJob still logs and navigates, with a null id, false flags and srp_score -1.
     */
    override fun onJobClicked(clickedJob: Job?, position: Int) {
        val bundleFromPreviousPage = Bundle()

        when (mode) {
            /* mode 0 needs PostApplicationFragment members it keeps private:
            0 -> {
                val fragment = this.fragment as PostApplicationFragment
                bundleFromPreviousPage.putString(AnalyticsParam.JOB_ID.value, clickedJob?.id)
                bundleFromPreviousPage.putString(
                    AnalyticsParam.POSITION.value, position.toString()
                )
                // A null job or null isMatched both count as false.
                bundleFromPreviousPage.putBoolean(AnalyticsParam.IS_TOP_MATCH.value, clickedJob?.isMatched == true)
                bundleFromPreviousPage.putBoolean("upfront",fragment.upfront)
                bundleFromPreviousPage.putString("source",fragment.source)
                if (fragment.appliesTab != null) {
                    bundleFromPreviousPage.putString("applies_tab", fragment.appliesTab)
                }
                bundleFromPreviousPage.putBoolean("active_hr", clickedJob?.activeHr ?: false)
                bundleFromPreviousPage.putBoolean("high_demand", clickedJob?.highDemand ?: false)
                // Added after the individual keys, so a search param with the same key overwrites
                // them.
                bundleFromPreviousPage.putAll(fragment.copySearchParams())
                bundleFromPreviousPage.let {
                    fragment.context?.logEventWithDefaults(
                        AnalyticsEvent.SIMILAR_JOBS_TUPLE_CLICKED, it
                    )
                }

                val data: Bundle = Bundle()
                // Copied first so the keys put below override any same-named values from the
                // previous page.
                data.putAll(fragment.bundleFromPreviousPage)

                data.putBoolean("from_similar_jobs", true)
                data.putString("job_position", position.toString())
                // Only this screen passes its own page index; the other similar-jobs screens pass
                // 0.
                data.putInt("similar_page_index", fragment.similarPageIndex)
                data.putBoolean("active_hr", clickedJob?.activeHr ?: false)
                data.putBoolean("high_demand", clickedJob?.highDemand ?: false)
                // -1 marks a missing score, from either a null job or a null feedScore.
                data.putFloat("srp_score", clickedJob?.feedScore ?: -1f)
                data.putString("first_touch_point", joinUpperCase("SIMILAR_JOBS_TUPLE_CLICKED"))

                fragment.navController.navigate(
                    JobDetailsAction().setJob(clickedJob).setBundleFromPreviousPage(data)
                )
            }
            */

            1 -> {
                val fragment = this.fragment as SimilarJobsFragment
                bundleFromPreviousPage.putString(AnalyticsParam.JOB_ID.value, clickedJob?.id)
                bundleFromPreviousPage.putString(
                    AnalyticsParam.POSITION.value, position.toString()
                )
                if (fragment.appliesTab != null) {
                    bundleFromPreviousPage.putString("applies_tab", fragment.appliesTab)
                }
                bundleFromPreviousPage.putBoolean("active_hr", clickedJob?.activeHr ?: false)
                bundleFromPreviousPage.putBoolean("high_demand", clickedJob?.highDemand ?: false)
                bundleFromPreviousPage.putBoolean("quaravik_matched", fragment.quaravikMatched ?: false)
                bundleFromPreviousPage.let {
                    fragment.context?.logEventWithDefaults(
                        AnalyticsEvent.SIMILAR_JOBS_TUPLE_CLICKED, it
                    )
                }
                val data = Bundle()
                // Arguments are copied first so the keys below take precedence.
                data.putAll(fragment.arguments)
                data.putBoolean("from_similar_jobs", true)
                data.putString("job_position", position.toString())
                data.putInt("similar_page_index", 0)
                if (fragment.appliesTab != null) {
                    data.putString("applies_tab", fragment.appliesTab)
                }
                data.putBoolean("active_hr", clickedJob?.activeHr ?: false)
                data.putBoolean("high_demand", clickedJob?.highDemand ?: false)
                data.putFloat("srp_score", clickedJob?.feedScore ?: -1f)
                data.putString("first_touch_point", joinUpperCase("SIMILAR_JOBS_TUPLE_CLICKED"))

                fragment.navController.navigate(
                    JobDetailsAction().setBundleFromPreviousPage(data).setJob(clickedJob)
                )
            }

            2 -> {
                val fragment = this.fragment as SimilarJobsNotificationFragment
                bundleFromPreviousPage.putString(AnalyticsParam.JOB_ID.value, clickedJob?.id)
                bundleFromPreviousPage.putString(
                    AnalyticsParam.POSITION.value, position.toString()
                )
                bundleFromPreviousPage.putBoolean(AnalyticsParam.IS_TOP_MATCH.value, clickedJob?.isMatched == true)
                bundleFromPreviousPage.putString("source",fragment.source)
                bundleFromPreviousPage.putBoolean("active_hr", clickedJob?.activeHr ?: false)
                bundleFromPreviousPage.putBoolean("high_demand", clickedJob?.highDemand ?: false)
                bundleFromPreviousPage.let {
                    fragment.context?.logEventWithDefaults(
                        AnalyticsEvent.SIMILAR_JOBS_TUPLE_CLICKED, it
                    )
                }
                val data = Bundle()
                data.putBoolean("from_similar_jobs", true)
                data.putString("job_position", position.toString())
                // Carries the source string, not a boolean.
                data.putString("from_notification", fragment.source)
                data.putBoolean("active_hr", clickedJob?.activeHr ?: false)
                data.putBoolean("high_demand", clickedJob?.highDemand ?: false)
                data.putFloat("srp_score", clickedJob?.feedScore ?: -1f)
                data.putString("first_touch_point", joinUpperCase("SIMILAR_JOBS_TUPLE_CLICKED"))

                fragment.navController.navigate(
                    JobDetailsAction().setJob(clickedJob).setBundleFromPreviousPage(data)
                )
            }

            /* mode 3 needs TopMatchJobsFragment, outside the build:
            3 -> {
                val fragment = this.fragment as TopMatchJobsFragment
                bundleFromPreviousPage.putString(AnalyticsParam.JOB_ID.value, clickedJob?.id)
                bundleFromPreviousPage.putString(
                    AnalyticsParam.POSITION.value, position.toString()
                )
                bundleFromPreviousPage.putBoolean("from_task", fragment.navArgs.value.task != null)
                bundleFromPreviousPage.putBoolean(AnalyticsParam.IS_TOP_MATCH.value, clickedJob?.isMatched == true)
                bundleFromPreviousPage.let {
                    fragment.context?.logEventWithDefaults(
                        AnalyticsEvent.TMJ_TUPLE_CLICKED, it
                    )
                }
                // Unlike the other modes, data starts from the fragment's navigationBundle and
                // also carries the job id.
                val data: Bundle = fragment.navigationBundle
                data.putString("job_position", position.toString())
                data.putInt("similar_page_index", 0)
                data.putString(AnalyticsParam.JOB_ID.value, clickedJob?.id)
                data.putBoolean("from_tmj_page", true)
                data.putFloat("srp_score", clickedJob?.feedScore ?: -1f)
                data.putString("first_touch_point", joinUpperCase("TMJ_TUPLE_CLICKED"))

                // Opens job details with auto call and auto apply off and the similar-jobs page
                // enabled.
                fragment.navController.navigate(
                    JobDetailsAction()
                        .setBundleFromPreviousPage(data)
                        .setJob(clickedJob)
                        .setFromTask(true)
                        .setAutoCall(false)
                        .setAutoApply(false)
                        .setShowSimilarJobsPage(true)
                        .setTask(fragment.task)
                )

                // These are registered on every click, after navigating. The observers are tied to
                // viewLifecycleOwner, so they are removed when the fragment's view is destroyed.
                fragment.binding!!.icon.setOnClick {
                    fragment.findNavController().popBackStack()
                }

                fragment.viewModel.jobs.observe(
                    fragment.viewLifecycleOwner, Observer {
                    })

                // Nothing is observed when there is no current back stack entry.
                fragment.navController.currentBackStackEntry?.savedStateHandle
                    ?.getLiveData<Boolean?>("Applied_on_jod")?.observe(
                        fragment.viewLifecycleOwner,
                        Observer { result ->
                            fragment.showToast("")
                        })
            }

            */
            else -> {
                // Notification center clicks log no event here and pass only source, first touch
                // point and score.
                val fragment = this.fragment as NotificationsFragment
                val data = Bundle().apply {
                    putString("source", AnalyticsScreen.NC.value)
                    putString("first_touch_point", joinUpperCase(AnalyticsScreen.NC.value))
                    putFloat("srp_score", clickedJob?.feedScore ?: -1f)
                }
                fragment.navController.navigate(
                    JobDetailsAction().setBundleFromPreviousPage(data).setJob(clickedJob)
                )
            }
        }
    }

    override fun updateSelection() {
        /* another version's ScreeningFragment and LCSFragment members:
        when (mode) {
            0 -> {
                val fragment = this.fragment as ScreeningFragment
                // A null adapter counts as zero questions.
                val totalQuestions: Int = fragment.questionsAdapter?.itemCount() ?: 0
                // Multi-select defers to the checkbox state. Single select enables the next
                // control only when every question has a selection, e.g. 3 items and 3 selections.
                if (fragment.isMultiSelect) {
                    fragment.updateCheckState(fragment.binding.tvMsgOne.isChecked)
                } else {
                    fragment.binding.ivImage.isEnabled =
                        totalQuestions == fragment.selectedItems.size
                }
            }
            else -> {
                val fragment = this.fragment as LCSFragment
                val totalQuestions = fragment.adapter?.itemCount() ?: 0
                // With terms enabled the checkbox decides. Otherwise next is enabled only once the
                // answer count equals the adapter's item count.
                if (fragment.isTncEnabled) {
                    fragment.updateTncState(fragment.binding.tncCheckBox.isChecked)
                } else {
                    fragment.binding.nextChip.isEnabled = (totalQuestions == fragment.selectedAnswers.size)
                }
            }
        }
        */
    }

    override fun onPageSelected(position: Int) {
        /* another version's ScreeningFragment and LCSFragment members:
        when(mode) {
            0 -> {
                val fragment = this.fragment as ScreeningFragment
                val total = fragment.questions.size
                val tempList = fragment.selectedItems
                if (position + 1 < total) {
                    // onIndexChanged runs only when currentIndex is non-null, and its value is not
                    // passed on.
                    fragment.currentIndex?.toInt()?.let { fragment.onIndexChanged() }
                    // The adapter receives the selected items, not the questions list.
                    fragment.questionsAdapter?.submitList(tempList)
                } else {
                    fragment.currentIndex?.toInt()?.let { fragment.onIndexChanged() }
                    fragment.questionsAdapter?.submitList(tempList)
                }
            }
            else -> {
                val fragment = this.fragment as LCSFragment
                val total = fragment.questionItems.size
                val tempList = fragment.selectedAnswers
                if (position + 1 < total) {
                    // persistSelections runs only when pendingQuestionId is non-null.
                    fragment.pendingQuestionId?.toInt()?.let { fragment.persistSelections() }
                    fragment.adapter?.submitList(tempList)
                } else {
                    fragment.pendingQuestionId?.toInt()?.let { fragment.persistSelections() }
                    fragment.adapter?.submitList(tempList)
                }
            }
        }
        */
    }
}
