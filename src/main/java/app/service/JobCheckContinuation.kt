/*
 * Adds the payload's job_id to the service's store; payloads without job_id are ignored.
 */
package app.service

import com.lanletra.jobs.ui.services.MyFirebaseMessagingService

suspend fun jobCheckContinuation(
    data: Map<String, String>,
    service: MyFirebaseMessagingService
) {
    val jobId = data["job_id"] ?: return
    val ffjDao = service.networkResponse
    ffjDao.addJob(jobId)
}
