/*
 * Tells the API a dashboard task was dismissed, sending one entry per id in taskIds, or a single
 * entry from taskId when that list is empty, each with the task's type. It returns
 * ApiSuccessState("Success") once the call returns and ApiErrorState on any exception.
 */
package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiSuccessState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class MarkTaskDismissContinuation(private val task : Task, private val buttonTask: TaskListRepository) {

    suspend fun run(): Any  {

        return try {

            val taskList = JSONArray()

            // A grouped task dismisses every one of its ids
            if (task.taskIds.isNotEmpty()){
                for (id in task.taskIds) {
                    taskList.put(JSONObject().apply {
                        this.put("id", id)
                        this.put("type", task.type)
                    })
                }
            } else {
                taskList.put(JSONObject().apply {
                    this.put("id", task.taskId)
                    this.put("type", task.type)
                })
            }


            // For taskIds [3,4] and type "x" the body is
            // {"tasks":[{"id":3,"type":"x"},{"id":4,"type":"x"}]}.
            val jsonBodyForList = JSONObject()
            jsonBodyForList.put("tasks", taskList)

            // The response is not read; reaching the next line counts as success.
            buttonTask.apiInterface.markTaskDismiss(jsonBodyForList.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))

            ApiSuccessState("Success")
        } catch (e : Exception) {
            ApiErrorState(e)
        }
    }
}
