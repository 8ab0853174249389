/*
 * Sends a map through the view model's repository on the IO dispatcher and stores the returned
 * value in the given LiveData.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.SendAppMapCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppMapPostCoroutine(
    private val liveData: MutableLiveData<Any?>,
    private val model: AppViewModel,
    private val map: Map<String, Any>
) {
    suspend fun run() {
        with(
            this
        ) {
            // setValue runs only after withContext returns, back on the caller's context, which
            // LiveData requires to be the main thread.
            liveData.setValue(
                withContext(
                    Dispatchers.IO,
                    SendAppMapCoroutine(
                        map,
                        AppViewModel.getRepository(model),
                        null
                    )
                )
            )
        }
    }
}
