/*
 * BaseModel subtype with user name, description and mutable task list, all nullable.
 */
package app.dashboard.model

import com.lanletra.jobs.data.entities.dashboard.Task

data class TaskViewModel(val userName:String? = null,val description:String? = null,var taskData: List<Task>? = null):BaseModel()
