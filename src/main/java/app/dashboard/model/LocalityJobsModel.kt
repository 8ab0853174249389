/*
 * Wraps nullable LocalityJobsData as one BaseModel subtype.
 */
package app.dashboard.model

import com.lanletra.jobs.data.entities.dashboard.LocalityJobsData

data class LocalityJobsModel(val localityJobsData: LocalityJobsData?):BaseModel()
