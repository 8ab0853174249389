/*
 * Reads the job id from the saved state and, when one is present, runs
 * PostApplicationLoadCoroutine on viewModelScope as soon as the view model is created. response is
 * a LiveData that is created lazily.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanletra.jobs.data.repository.JobRepository
import kotlinx.coroutines.launch

class PostApplicationViewModel (
    private val jobRepository: JobRepository,
    private val savedStateHandle: SavedStateHandle
): ViewModel() {


    var jobId: String? = ""
    private val _response = lazy { MutableLiveData<Any>() }

    val response: MutableLiveData<Any>
        get() = _response.value

    init {
        // jobId becomes null when the saved state has no "jobId" entry, and then no load starts.
        jobId = savedStateHandle.get<String>("jobId")
        // The jobs like the applied one load with the page.
        jobId?.let { id -> viewModelScope.launch { PostApplicationLoadCoroutine(this@PostApplicationViewModel, id).run() } }
    }

    companion object{
        private const val LIST_STATE = "list"

        fun getJobRepository(model: PostApplicationViewModel) = model.jobRepository
    }

}
