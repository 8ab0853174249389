package app.dashboard.model

import app.config.AppPreferences
import com.lanletra.jobs.data.entities.dashboard.CategoryJobsData
import com.lanletra.jobs.data.entities.dashboard.LocalityJobsData
import com.lanletra.jobs.data.entities.dashboard.TaskListResult
import com.lanletra.jobs.data.entities.dashboard.TypeOfJobsData
import wrappers.ResultEnvelope

/**
 * Turns the dashboard answer into the home list: the task card first, the TAMO card for an
 * eligible user, the LCS card while its form is pending, then one model per job section.
 */
object TaskListBuilder {

    /**
     * Null when the answer holds no result. With [needsConfiguration] and a section order from
     * the server, only the sections it names are kept, in its order; otherwise they keep the
     * answer's order.
     */
    fun buildList(data: ResultEnvelope<TaskListResult?>?, needsConfiguration: Boolean): List<BaseModel>? {
        val result = data?.result ?: return null
        val list = arrayListOf<BaseModel>()
        if (result.tasks.isNotEmpty()) {
            list.add(TaskViewModel(AppPreferences.getName(), result.taskResponse?.taskText, result.tasks))
        }
        // The TAMO partner's card, while the profile says the user is eligible.
        if (AppPreferences.isTamoEligible()) list.add(TamoModel())
        // The LCS campaign's card, while its form is pending.
        if (AppPreferences.isLcsFormPending()) list.add(LCSModel())
        // The referral banner, while the server shows it.
        result.referral?.takeIf { it.visible }?.let { list.add(ReferralModel(it)) }

        val sections = arrayListOf<Pair<String, BaseModel>>()
        result.sections.forEach { item ->
            item.APPLY_JOB_SECTION?.let {
                sections.add("APPLY_JOB_SECTION" to ApplyJobModel(it.jobs.orEmpty(), it.jobCount, showHeader = it.header != null))
            }
            item.NEAR_BY_JOB_SECTION?.let {
                sections.add("NEAR_BY_JOB_SECTION" to LocalityJobsModel(LocalityJobsData(it.items, it.title)))
            }
            item.CATEGORY_WISE_SECTION?.let {
                sections.add("CATEGORY_WISE_SECTION" to CategoryJobsModel(CategoryJobsData(it.items, it.title)))
            }
            item.JOBS_FOR_ALL_NEEDS_SECTION?.let {
                sections.add("JOBS_FOR_ALL_NEEDS_SECTION" to JobForAllNeedJobModel(TypeOfJobsData(it.items, it.header)))
            }
            item.EASY_TO_REACH_SECTION?.let {
                sections.add("EASY_TO_REACH_SECTION" to EasyToReachJobModel(it))
            }
            item.QUARAVIK_SECTION?.let {
                sections.add("QUARAVIK_SECTION" to QuaravikJobsModel(it.imageUrl))
            }
        }

        val order = result.sectionOrder
        if (needsConfiguration && order != null) {
            sections.filter { it.first in order }.sortedBy { order.indexOf(it.first) }.forEach { list.add(it.second) }
        } else {
            sections.forEach { list.add(it.second) }
        }
        return list
    }
}
