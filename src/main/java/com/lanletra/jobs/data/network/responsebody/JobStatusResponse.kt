package com.lanletra.jobs.data.network.responsebody

/** The answer of a job-status request: the seeker's application status per job. */
data class JobStatusResponse(
    val error: Boolean = false,
    val data: List<JobStatusItem> = emptyList()
)

data class JobStatusItem(
    val status: String? = null
)
