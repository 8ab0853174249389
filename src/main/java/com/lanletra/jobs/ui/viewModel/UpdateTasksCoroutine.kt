package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess

/**
 * Completes [tasks] on the server one by one and posts the outcome to [result]: success when all
 * were completed, else the first error.
 */
class UpdateTasksCoroutine(
    private val result: MutableLiveData<NetworkResult<*>>,
    private val model: TasksViewModel,
    private val tasks: List<Task>,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        for (task in tasks) {
            val outcome = model.dismissTask(task)
            if (outcome is ApiErrorState) {
                result.postValue(NetworkError(outcome.throwable))
                return
            }
        }
        result.postValue(NetworkSuccess(tasks))
    }
}
