package com.lanletra.jobs.data.repository

// Fetches one job by its id through the repository's ApiInterface.
class FetchByIdSuspend(private val repository: JobRepository, private val id: String) {

    /**
     * The call is not wrapped here, so errors reach the caller.
     */
    suspend fun run() = repository.apiInterface.getSingleJob(id).data
}
