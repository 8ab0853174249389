/*
 * Runs DeleteAudioRecordingCoroutine's execute with the view model's user repository on the IO
 * dispatcher, then sets the returned value on the given LiveData.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.DeleteAudioRecordingCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserLoadCoroutine(
    private val liveData: MutableLiveData<Any?>,
    private val model: UserViewModel
) {
    suspend fun run() {
        with(
            this
        ) {
            liveData.setValue(
                withContext(
                    Dispatchers.IO
                ) {
                    // A fresh instance is created on each run call.
                    DeleteAudioRecordingCoroutine(
                        UserViewModel.getUserRepository(model)
                    ).execute()
                }
            )
        }
    }
}
