package com.lanletra.jobs.data.network.responsebody

/**
 * DAO for the ffj_jobs table, which holds the jobs of the user's quaravik buckets with the time
 * of the fetch that brought them (createdAt).
 */
interface FfjDao {

    /** Every stored job. */
    fun getJobs(): List<FFJob>

    /** The jobs of the latest fetch. */
    fun getLatestJobs(): List<FFJob>

    /** Stores the jobs, replacing rows with the same job id. */
    fun insertAll(jobs: List<FFJob>)

    /** Removes the jobs fetched before [timeMillis]. */
    fun deleteOlderThan(timeMillis: Long)

    /** Adds the job with this id to the latest fetch, unless it is stored already. */
    fun addJob(jobId: String)

    /** Removes the job with this id. */
    fun deleteJob(jobId: String)
}
