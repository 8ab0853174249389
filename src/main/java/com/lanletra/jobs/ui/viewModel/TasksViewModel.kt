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

    /** Dismisses [task] on the server; ApiSuccessState or ApiErrorState. */
    suspend fun dismissTask(task: Task): Any = repo.completeTask(task)
}
