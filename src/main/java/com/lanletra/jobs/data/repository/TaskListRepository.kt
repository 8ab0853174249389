package com.lanletra.jobs.data.repository

import androidx.core.content.edit
import app.config.AppPreferences
import com.lanletra.jobs.data.entities.dashboard.CityJobsAvailability
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.data.entities.dashboard.TaskListResult
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.ApiSuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import com.lanletra.jobs.data.network.responsebody.FfjDao
import wrappers.Resource
import wrappers.ResultEnvelope
import wrappers.ResultError

class TaskListRepository(
        val apiInterface: ApiInterface,
        private val ffjDao: FfjDao
) {

    /**
     * Each kept task's position is its index in the input. All recruiter tasks collapse into one
     * summary task placed first.
     */
    fun buildTaskList(data: List<Task>): ArrayList<Task> {
        val finalList = arrayListOf<Task>()

        // Recruiter tasks are merged into a single summary task
        val commonTask = Task(type = "recruiter")

        data.forEachIndexed { position, task ->
            when (task.type) {
                "recruiter" -> {
                    when (task.recAction) {
                        "Recruiter_Called" ->
                            commonTask.calls++
                        "Recruiter_Invited" ->
                            commonTask.invites++
                    }
                    // The last recruiter task's position, cta and header win; with recruiter tasks
                    // at indices 1 and 4, the summary gets position 4.
                    commonTask.position = position
                    commonTask.cta = task.cta
                    commonTask.headerH1 = task.headerH1
                    task.taskId?.let { taskId -> commonTask.taskIds.add(taskId) }
                }
                else -> {
                    task.taskId?.let { taskId -> task.taskIds.add(taskId) }
                    if ("job_of_the_day" == task.type) {
                        // A later job-of-the-day task overwrites the job id stored by an earlier
                        // one.
                        AppPreferences.preferences.edit {
                            putString(AppPreferences.jobOfTheDay.first, task.job?.id)
                        }
                    }
                    task.position = position
                    finalList.add(task)
                }
            }
        }

        // Recruiter tasks with other actions add ids but don't create the summary. The summary's
        // own id is the first collected one.
        if (commonTask.calls > 0 || commonTask.invites > 0) {
            commonTask.taskId = commonTask.taskIds[0]
            finalList.add(0, commonTask)
        }
        return finalList
    }

    /** Marks [tasks] as seen by the user. */
    suspend fun markTasksViewed(tasks: List<Task>?) = MarkTasksViewedCoroutine(tasks, this).execute()

    /**
     * Marks [task] done; a grouped task sends each of its ids. Returns ApiSuccessState, or
     * ApiErrorState with the exception of a failed call.
     */
    suspend fun completeTask(task: Task): Any = MarkTaskDismissContinuation(task, this).run()

    /**
     * The home dashboard: the user's tasks and the job sections, with the server's section order
     * when [needsConfiguration] is set. Unless [ignoreCache], the last answer fetched (with the
     * order, if that is needed) is given again, marked as from the cache.
     */
    suspend fun fetchTasks(ignoreCache: Boolean, needsConfiguration: Boolean): Resource<ResultEnvelope<TaskListResult?>> {
        val cached = lastResult
        if (!ignoreCache && cached != null && (!needsConfiguration || cached.sectionOrder != null)) {
            return Resource.success(ResultEnvelope(cached), true)
        }
        return try {
            val taskResponse = apiInterface.getTask().data
            val tasks = buildTaskList(taskResponse?.taskList.orEmpty())
            val sections = apiInterface.getDashboardJobs().data.orEmpty()
            val order = if (needsConfiguration) apiInterface.getDashboardSections().data else null
            val inCity = CityJobsAvailability(sections.firstNotNullOfOrNull { it.jobsAvailableInCity })
            val result = TaskListResult(tasks.firstOrNull(), taskResponse, tasks, sections, order, inCity)
            // The referral banner is optional: without its answer the dashboard shows without it.
            result.referral = runCatching { apiInterface.getReferral().data }.getOrNull()
            lastResult = result
            Resource.success(ResultEnvelope(result))
        } catch (e: Exception) {
            Resource.error(ResultEnvelope(null, listOf(ResultError(e.message))))
        }
    }

    /** Forgets the cached dashboard and removes every stored quaravik job. */
    suspend fun clearDB() {
        lastResult = null
        withContext(Dispatchers.IO) {
            ffjDao.deleteOlderThan(Long.MAX_VALUE)
        }
    }

    companion object {
        /** The last dashboard fetched, shared by every repository so it outlives a view model. */
        @Volatile
        private var lastResult: TaskListResult? = null
    }
}
