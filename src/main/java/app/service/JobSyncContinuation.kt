/*
 * Deletes the payload's job from the store, then syncs jobs; a missing job_id skips both steps.
 */
package app.service

import com.lanletra.jobs.ui.services.MyFirebaseMessagingService

suspend fun jobSyncContinuation(
    data: Map<String, String>,
    service: MyFirebaseMessagingService
) {
    val jobId = data["job_id"] ?: return
    val ffjDao = service.networkResponse
    ffjDao.deleteJob(jobId)

    service.repository.syncJobs()
}
