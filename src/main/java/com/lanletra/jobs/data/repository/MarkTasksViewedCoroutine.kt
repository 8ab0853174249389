/*
 * Posts the id and type of each given task to the task list API to mark them viewed, and returns
 * ApiSuccessState, or ApiErrorState if anything throws.
 */
package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiSuccessState

import org.json.JSONArray
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class MarkTasksViewedCoroutine (
    private val tasks: List<Task>?,
    private val repository: TaskListRepository
) {
    suspend fun execute() =
        try {
            val taskArray = JSONArray()
            // A null list still sends a request, with an empty tasks array.
            if (tasks != null) {
                for (task in tasks) {
                    val t = JSONObject()
                    t.put("id", task.taskId)
                    t.put("type", task.type)
                    taskArray.put(t)
                }
            }
            val payload = JSONObject()
            // For two tasks the body is {"tasks":[{"id":..,"type":..},{"id":..,"type":..}]}, in
            // list order.
            payload.put("tasks", taskArray)
            val body = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            repository.apiInterface.markTaskViewed(body)
            ApiSuccessState("Success")
        } catch (e: Exception) {
            ApiErrorState(e)
        }
}
