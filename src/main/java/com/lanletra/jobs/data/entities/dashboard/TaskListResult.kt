package com.lanletra.jobs.data.entities.dashboard

import com.lanletra.jobs.data.network.responsebody.DashboardJobsResponseItem

/**
 * The home dashboard as TaskListRepository.fetchTasks gives it: the user's tasks (the first one
 * apart), the job sections, the section order the server configures (only when it was asked for)
 * and whether the user's city has jobs.
 */
class TaskListResult(
    val task: Task?,
    val taskResponse: TaskResponse?,
    val tasks: List<Task>,
    val sections: List<DashboardJobsResponseItem>,
    val sectionOrder: List<String>?,
    val jobAvailableInCityOf: CityJobsAvailability
) {
    /** The referral banner's data (user/dashboard-referral); null when it could not be fetched. */
    var referral: DashboardReferralData? = null
}

/** Whether jobs are open in the user's city; null when no section said. */
class CityJobsAvailability(val jobAvailableInCityOf: Boolean?)
