/*
 * A closed set of dashboard row variants, each wrapping one section's data, so an exhaustive when
 * over DashboardUiModel must cover every subclass. Only TaskModel has a Moshi adapter, which reads
 * the "tasks" key. The other variants are built directly from their constructors.
 */
package com.lanletra.jobs.data.entities.dashboard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class DashboardUiModel {
    data class WelcomeModel(val msg: String) : DashboardUiModel()

    @JsonClass(generateAdapter = true)
    data class TaskModel(
        @Json(name = "tasks") val taskData: TaskData?,
    ) : DashboardUiModel() {
        /**
         * It holds the same constant on every instance, and because it is declared in the body,
         * equals and hashCode ignore it.
         */
        val id = "TASK_MODEL"

        /**
         * Assigned after construction, and only when the JSON has the key.
         */
        var scroller: Boolean = false
        /**
         * This is a body property, so equals, hashCode and copy ignore it, and a copy starts with
         * false.
         */
        var viewAll: Boolean = false
    }


    data class NearByJobsModel(val nearByJobsData: NearByJobsData?) : DashboardUiModel()

    data class SimilarJobModel(val similarJobData: SimilarJobsData?) : DashboardUiModel()

    data class TypeOfJobsModel(val typeOfJobs: TypeOfJobsData?) : DashboardUiModel()
    data class FraudBannerModel(val visible: Boolean) : DashboardUiModel()

    data class CategoryJobsModel(val categoryJobsData: CategoryJobsData?) : DashboardUiModel()

    data class LocalityJobsModel(val localityJobsData: LocalityJobsData?) : DashboardUiModel()


    data class ReferralModel(val referralData: DashboardReferralData) : DashboardUiModel()
    data class HighlightsModel(val highlightData: HighlightData) : DashboardUiModel()


}
