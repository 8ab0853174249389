package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.b1_2
import com.lanletra.jobs.data.repository.SendAppMapCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends map through the app repository on IO. liveData.i gets the result only after that call
 * returns, on the caller's dispatcher.
 */
class AppMapPostCoroutine(
    private val liveData: b1_2<Any?>,
    private val model: AppViewModel,
    private val map: Map<String, Any>
) {
    suspend fun run() {
        with(
            this
        ) {
            liveData.i(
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
