/*
 * Runs the repository skill sync for metadata and force on the IO dispatcher, then sets the result
 * on liveData.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.entities.metadata.Metadata
import com.lanletra.jobs.data.repository.SyncSkillsSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun MetadataUpdateCoroutine(
  liveData: MutableLiveData<Any?>,
  metadataViewModel: MetadataViewModel,
  metadata: Metadata,
  force: Boolean,
): Unit {

    val metadataRepo = metadataViewModel.metadataRepository

    // IO dispatcher
    val result = withContext(Dispatchers.IO, SyncSkillsSuspend(metadataRepo, force, metadata))
    // setValue requires the main thread, so the caller's context must be main.
    liveData.setValue(result)
}
