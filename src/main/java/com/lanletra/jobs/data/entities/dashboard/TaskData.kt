/*
 * Wraps a task list and its text for JSON and parcel transfer, with equality and hashing over both
 * fields.
 */
package com.lanletra.jobs.data.entities.dashboard

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TaskData(
    @Json(name = "task_list")
    var taskList: List<Task>?=null,
    @Json(name = "task_text")
    val taskText: String?=null
):Parcelable{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TaskData
        // List equality calls Task.equals, so lists whose tasks differ only in job data, task type
        // or headers still compare equal.
        if (taskList != other.taskList) return false
        if (taskText != other.taskText) return false
        return true
    }

    override fun hashCode(): Int {
        var result = taskList?.hashCode() ?: 0
        result = 31 * result + (taskText?.hashCode() ?: 0)
        return result
    }
}
