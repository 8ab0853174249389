package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.data.repository.TaskListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** The home screen's tasks: completing one and marking them seen. */
class TasksViewModel(
    private val repo: TaskListRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /** Completes [task]; the LiveData gets ApiSuccessState or ApiErrorState. */
    fun completeTask(task: Task): LiveData<Any> = liveData(Dispatchers.IO) { emit(repo.completeTask(task)) }

    fun markViewed(task: Task) {
        viewModelScope.launch(Dispatchers.IO) { repo.markTasksViewed(listOf(task)) }
    }

    /** The app's invite link for [source] (jobs/get-app-url); null when the server gives none. */
    fun inviteLink(source: String): LiveData<String?> = liveData(Dispatchers.IO) {
        val body = JSONObject().put("source", source).toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        emit(runCatching { repo.apiInterface.getAppShareUrl(body).data?.link }.getOrNull())
    }

    /** Dismisses [task] on the server; ApiSuccessState or ApiErrorState. */
    suspend fun dismissTask(task: Task): Any = repo.completeTask(task)
}
