/*
 * Fetches metadata from the view model's metadataRepository on the IO dispatcher, passing the
 * force flag through unchanged, and sets the result on the given LiveData.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.FetchMetadataNoForceCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MetadataForceCoroutine(
    private val liveData: MutableLiveData<Any?>,
    private val model: MetadataViewModel,
    private val force: Boolean
) {
    suspend fun run() {
        with(
            this
        ) {
            // setValue follows the IO work on the caller's context, so run belongs in a
            // main-thread scope.
            liveData.setValue(
                withContext(
                    Dispatchers.IO,
                    FetchMetadataNoForceCoroutine(
                        model.metadataRepository,
                        force,
                        null
                    )
                )
            )
        }
    }
}
