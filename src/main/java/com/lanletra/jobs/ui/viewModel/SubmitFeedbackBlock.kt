package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.entities.HRFeedbackSelected
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import app.util2.getErrorMessage
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that sends the report sheet's reason: the server's answer goes to [results]'s
 * first live data, the message of a failure to its second.
 */
class SubmitFeedbackBlock(
    private val viewModel: HRFeedbackViewModel,
    private val feedback: HRFeedbackSelected,
    private val results: Pair<MutableLiveData<Any?>, MutableLiveData<Any?>>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = viewModel.submitHrFeedback(feedback)) {
            is NetworkSuccess -> results.first.postValue(result.data)
            is NetworkError -> results.second.postValue(result.error.getErrorMessage())
            else -> {}
        }
    }
}
