package com.lanletra.jobs.ui.quaravik

import androidx.lifecycle.ViewModel
import com.lanletra.jobs.data.repository.JobRepository
import ffj.FFJRepository
import kotlinx.coroutines.Job

class FFJViewModel (
    val repository: FFJRepository,
    val jobRepository: JobRepository
): ViewModel() {

    var loadJob: Job? = null
    var refreshJob: Job? = null

    /**
     * Held in the ViewModel so these id sets survive configuration changes.
     */
    val shownIds = HashSet<Any>()
    val dismissedIds = HashSet<Any>()
}
