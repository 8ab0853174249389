package com.lanletra.jobs.data.entities.dashboard

import android.os.Parcel
import android.os.Parcelable
import app.dashboard.model.TaskResponseCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's task list with its title and text. TaskResponseCreator reads back exactly what
 * writeToParcel writes: the title, a presence flag with the count and each task inline, the text.
 */
@JsonClass(generateAdapter = true)
data class TaskResponse(
    @Json(name = "title") val title: String? = null,
    @Json(name = "task_list") val taskList: List<Task>? = null,
    @Json(name = "task_text") val taskText: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        if (taskList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(taskList.size)
            taskList.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(taskText)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskResponse> = TaskResponseCreator()
    }
}
