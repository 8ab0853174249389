/*
 * Passes a Metadata object and a force flag to the view model's metadataRepository on the IO
 * dispatcher and stores whatever the fetch returns in the given LiveData.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.entities.metadata.Metadata
import com.lanletra.jobs.data.repository.FetchMetadataCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MetadataLoadCoroutine(
    private val liveData: MutableLiveData<Any?>,
    private val model: MetadataViewModel,
    private val metadata: Metadata,
    private val force: Boolean
) {
    suspend fun run() {
        with(
            this
        ) {
            // Differs from MetadataForceCoroutine only in also passing the caller's metadata to
            // the fetch.
            liveData.setValue(
                withContext(
                    Dispatchers.IO,
                    FetchMetadataCoroutine(
                        model.metadataRepository,
                        force,
                        metadata,
                        null
                    )
                )
            )
        }
    }
}
