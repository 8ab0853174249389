/*
 * Wraps nullable CategoryJobsData as one BaseModel subtype.
 */
package app.dashboard.model

import com.lanletra.jobs.data.entities.dashboard.CategoryJobsData

data class CategoryJobsModel(val categoryJobsData: CategoryJobsData?): BaseModel()
