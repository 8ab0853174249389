package app.talrara

import app.models.HomeFeedItemType
import com.lanletra.jobs.data.entities.CohortCategoryArrayItem
import com.lanletra.jobs.data.entities.FilterBusMetroArrayItem
import com.lanletra.jobs.data.entities.FilterDistanceArrayItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItem
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.LocalityFilterArrayItem
import com.lanletra.jobs.data.entities.dashboard.TypeOfJobsData

/**
 * One row of a job list: a job, or a banner, header or filter row that [type] names with the data
 * that row shows.
 */
data class ListItem(
    val job: Job? = null,
    val type: HomeFeedItemType = HomeFeedItemType.TYPE_JOB_TUPLE,
    val localities: List<LocalityFilterArrayItem>? = null,
    val distances: List<FilterDistanceArrayItem>? = null,
    val titles: List<FilterTitleArrayItem>? = null,
    val busMetroFilters: List<FilterBusMetroArrayItem>? = null,
    val jobForAllNeed: TypeOfJobsData? = null,
    val categories: List<CohortCategoryArrayItem>? = null,
    val quaravikText: String? = null,
)
