package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import app.requestbody.NotificationImpressionBody
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the read records of the notifications list to the server and posts true to [result] once
 * it answered, false when the call failed.
 */
class MarkReadTask(
    private val result: MutableLiveData<Boolean>,
    private val model: NotificationsViewModel,
    private val records: List<NotificationImpressionBody>,
    @Suppress("UNUSED_PARAMETER") unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.postValue(model.markRead(records))
    }
}
