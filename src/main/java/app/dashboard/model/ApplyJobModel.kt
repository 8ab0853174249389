/*
 * Holds a job list with display options; enableAnimation sets showAnimation in place.
 */
package app.dashboard.model

import com.lanletra.jobs.data.entities.Job

data class ApplyJobModel(val list:List<Job>,var jobCount:Int? = 0,var showAnimation : Boolean = false,var colorCode: String?=null,var showHeader: Boolean? = null):BaseModel(){
    fun enableAnimation(){
        showAnimation = true
    }
}
