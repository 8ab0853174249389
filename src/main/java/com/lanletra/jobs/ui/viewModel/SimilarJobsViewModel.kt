package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.repository.JobRepository
import kotlinx.coroutines.launch

/** Jobs like the one in the saved state's "job_id": loading, then the server's answer or its error. */
class SimilarJobsViewModel(
    val jobRepository: JobRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val similarCompanyJobs = MutableLiveData<Any?>()

    init {
        savedStateHandle.get<String>("job_id")?.let { load(it) }
    }

    /** Loads the jobs like [jobId] (the first 20). */
    fun load(jobId: String) {
        viewModelScope.launch { similarJobsCoroutine(jobId) }
    }
}
