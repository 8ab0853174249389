/*
 * Sends a single string through the view model's repository on the IO dispatcher and stores the
 * returned value in the given LiveData.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.SendAppStringCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppStringPostCoroutine(
    private val liveData: MutableLiveData<Any?>,
    private val model: AppViewModel,
    private val string: String
) {
    suspend fun run() {
        with(
            this
        ) {
            // The value is set only after the IO work finishes, on the caller's context, and
            // LiveData.setValue requires that context to be the main thread.
            liveData.setValue(
                withContext(
                    Dispatchers.IO,
                    SendAppStringCoroutine(
                        string,
                        AppViewModel.getRepository(model),
                        null
                    )
                )
            )
        }
    }
}
