/*
 * Wraps nullable TypeOfJobsData as one BaseModel subtype.
 */
package app.dashboard.model

import com.lanletra.jobs.data.entities.dashboard.TypeOfJobsData

data class JobForAllNeedJobModel(val typeOfJobsData: TypeOfJobsData?):BaseModel()
