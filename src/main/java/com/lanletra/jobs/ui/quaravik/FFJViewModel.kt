package com.lanletra.jobs.ui.quaravik

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.quaravik.ui.ffjListCollector
import app.quaravik.ui.loadFfjFlow
import com.lanletra.jobs.data.network.responsebody.FFJob
import com.lanletra.jobs.data.repository.JobRepository
import ffj.FFJRepository
import kotlinx.coroutines.Job

class FFJViewModel (
    val repository: FFJRepository,
    val jobRepository: JobRepository
): ViewModel() {

    var loadJob: Job? = null
    var refreshJob: Job? = null
    /** The swipe tutorial's pending one-second wait, cancelled when a new one starts. */
    var delayJob: Job? = null

    /**
     * Held in the ViewModel so these id sets survive configuration changes.
     */
    val shownIds = HashSet<Any>()
    val dismissedIds = HashSet<Any>()

    /** The bucket on show: the jobs of the latest sync (loadFfjFlow). */
    fun loadFFJFlow(): LiveData<List<FFJob>> = liveData { loadFfjFlow(this, this@FFJViewModel) }

    /** Every stored FFJ job, the latest sync first (the matched state's list). */
    fun ffjList(): LiveData<List<FFJob>> = liveData { ffjListCollector(this, this@FFJViewModel) }
}
