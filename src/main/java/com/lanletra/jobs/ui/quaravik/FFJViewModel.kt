package com.lanletra.jobs.ui.quaravik

import androidx.lifecycle.ViewModel
import com.lanletra.jobs.data.repository.JobRepository
import ffj.FFJRepository
import ko.h2_2

class FFJViewModel (
    val repository: FFJRepository,
    val jobRepository: JobRepository
): ViewModel() {

    var loadJob: h2_2? = null
    var refreshJob: h2_2? = null

    /**
     * Held in the ViewModel so these id sets survive configuration changes.
     */
    val shownIds = HashSet<Any>()
    val dismissedIds = HashSet<Any>()
}
