// Stands in for the app's backend: the applications tab (each user's applications with the recruiters' status and feedback, their unread count, the user's feedback on a response).
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The applications that [ApplicationsArea] recorded, as the dashboard's applies tab lists them.
 *
 * Paths (ApiInterface): getApplies2 (GET jobs/v2/applies: AppliesResponse, its "jobs" maps of
 * JobResponsesItem's JSON fields, newest first, and the "filter" tabs: "All" (id 0), then one a
 * status present, whose id the jobs of that status carry as their "filter_id"),
 * getUnreadCount (GET /jobs/v1/unread-responses: UnreadCountBody, the applications whose status the
 * recruiter changed since the user last saw the tab), visitResponseTab (POST
 * /jobs/v1/visit-response-tab: marks them all read and answers the count, 0) and
 * submitInitialFeedback (POST jobs/post-call/initial-feedback, InitialFeedback's fields: the user's
 * answer on a response, kept on the application; 404 for a job the user did not apply to).
 *
 * A recruiter's answer comes from [respond].
 */
class ResponsesArea internal constructor(private val server: BackendServer) : BackendArea {

    /** What stands on one application besides its status. */
    private class Response {
        /** The recruiter's words, shown as the card's feedback text. */
        var feedback: String? = null
        /** The nudge the response carries (JobResponsesItem's nudge_status). */
        var nudge: String? = null
        /** Changed by the recruiter since the user last opened the tab. */
        var unread = false
        /** The user's answers (InitialFeedback's fields), in the order they came. */
        val userFeedback = ArrayList<Map<String, Any?>>()
    }

    private val responses = HashMap<Pair<Int, String>, Response>()

    /**
     * The recruiter's side: sets the status of user [userId]'s application to job [jobId] and the
     * feedback the user reads on it, and the nudge it carries ("hr_called": the recruiter called,
     * and the app asks the user whether the call came); the application counts as unread until the
     * tab is seen.
     */
    fun respond(userId: Int, jobId: String, status: String, feedback: String? = null, nudge: String? = null): Unit = synchronized(server.lock) {
        val application = server.applications.of(userId).firstOrNull { it.jobId == jobId }
            ?: throw IllegalArgumentException("User $userId has not applied to job $jobId")
        application.status = status
        val response = responseOf(userId, jobId)
        response.feedback = feedback
        response.nudge = nudge
        response.unread = true
    }

    /** How many of user [userId]'s applications changed since the user last saw the tab. */
    fun unreadCount(userId: Int): Int = synchronized(server.lock) {
        server.applications.of(userId).count { responses[userId to it.jobId]?.unread == true }
    }

    /** The answers that user [userId] gave on the response to job [jobId]. */
    fun userFeedback(userId: Int, jobId: String): List<Map<String, Any?>> = synchronized(server.lock) {
        responses[userId to jobId]?.userFeedback?.toList().orEmpty()
    }

    private fun responseOf(userId: Int, jobId: String) = responses.getOrPut(userId to jobId) { Response() }

    override fun route(request: BackendServer.Request): BackendServer.Reply? {
        val get = request.method == "GET"
        val post = request.method == "POST"
        return when {
            get && request.path == "/jobs/v2/applies" -> applies(server.requireUser(request).id)
            get && request.path == "/jobs/v1/unread-responses" ->
                BackendServer.Reply(mapOf("count" to unreadCount(server.requireUser(request).id)))
            post && request.path == "/jobs/v1/visit-response-tab" -> {
                val userId = server.requireUser(request).id
                server.applications.of(userId).forEach { responses[userId to it.jobId]?.unread = false }
                BackendServer.Reply(mapOf("count" to unreadCount(userId)))
            }
            post && request.path == "/jobs/post-call/initial-feedback" -> {
                val userId = server.requireUser(request).id
                val jobId = request.string("jid")
                if (jobId == null || server.applications.of(userId).none { it.jobId == jobId }) {
                    throw BackendServer.HttpError(404, "No application to this job")
                }
                responseOf(userId, jobId).userFeedback.add(
                    linkedMapOf(
                        "nudge_status" to request.string("nudge_status"),
                        "action_type" to request.field("action_type"),
                        "src" to request.string("src"),
                        "type" to request.string("type"),
                    )
                )
                BackendServer.Reply(null, "Feedback saved")
            }
            else -> null
        }
    }

    private fun applies(userId: Int): BackendServer.Reply {
        val applications = server.applications.of(userId)
        val dates = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        val statuses = applications.map { it.status }.distinct()
        val jobs = applications.map { application ->
            val job = server.jobs.get(application.jobId).orEmpty()
            val response = responses[userId to application.jobId]
            val given = response?.userFeedback?.isNotEmpty() == true
            linkedMapOf(
                "job_id" to application.jobId,
                "title" to job["job_title"],
                "c_name" to (job["company"] as? Map<*, *>)?.get("name"),
                "addr" to job["address"],
                "status" to application.status,
                "apply_date" to dates.format(Date(application.appliedAt)),
                "application_type" to if (application.status == "APPLIED") "js_applied" else "other",
                "filter_id" to (statuses.indexOf(application.status) + 1).toString(),
                "imp_txt" to response?.feedback,
                "nudge_status" to response?.nudge,
                "feedback_given" to given,
                "is_reported" to false,
                "info" to mapOf("applied_text" to application.status, "feedback_given" to (response?.unread == true)),
            )
        }
        val filter = if (jobs.isEmpty()) emptyList() else
            listOf(mapOf("id" to 0, "label" to "All")) + statuses.mapIndexed { index, status -> mapOf("id" to index + 1, "label" to status) }
        val title = if (jobs.isEmpty()) "Applications" else "Applications (${jobs.size})"
        return BackendServer.Reply(
            linkedMapOf("jobs" to jobs, "filter" to filter, "title" to title, "not_going_reasons" to emptyList<Any?>())
        )
    }
}
