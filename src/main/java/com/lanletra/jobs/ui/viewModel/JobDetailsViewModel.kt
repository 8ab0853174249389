package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lanletra.jobs.data.entities.Job

/** The job that the details screen shows, and its position in the list it was opened from. */
class JobDetailsViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    fun getJob(): Job? = savedStateHandle[JOB]

    /** The same job as [getJob], as JobDetailsLambda names it. */
    fun getCurrentJob(): Job? = getJob()

    fun setJob(job: Job?) {
        savedStateHandle[JOB] = job
    }

    fun getPosition(): String? = savedStateHandle[POSITION]

    fun setPosition(position: String?) {
        savedStateHandle[POSITION] = position
    }

    /** The HR's number of the last call response (the call state), or null. */
    fun getPhone(): String? = savedStateHandle[PHONE]

    /** Keeps the call state of a call response: the HR's number to dial. */
    fun updateCallState(phone: String?) {
        savedStateHandle[PHONE] = phone
    }

    companion object {
        private const val PHONE = "call_phone"
        private const val JOB = "job"
        private const val POSITION = "job_position"
    }
}
