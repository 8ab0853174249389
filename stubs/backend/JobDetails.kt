// Stands in for the app's backend: one job's details, its share link, the call to its HR and the call feedback.
package backend

import java.net.URLEncoder

/**
 * The job details screen's calls, on the jobs that [JobsArea] holds:
 * - getSingleJob (GET jobs/v2/view/{id}): the job, with what the signed-in user did to it
 *   ("called", "is_reported"); 404 "Job not found" for an id the server doesn't hold;
 * - getJobShareUrl (POST jobs/get-job-url, JSON job_id, page, utm_campaign): a link to the job;
 * - callJob (POST jobs/v4/call, form job_id): the number to dial for the job's HR ("redirect_url"),
 *   given with [setHrPhone]; the job counts as called by the user;
 * - getCallHrFeedbackOptions (GET jobs/post-call/get-post-call-feedback): the options that
 *   [setCallFeedbackOptions] gave;
 * - callFeedback (POST jobs/call-feedback, form job_id, call_feedback_text, call_feedback_ids as a
 *   JSON array): kept per user ([callFeedback]).
 * A job that the user reported ([JobSearchArea] keeps the reports) offers no report any more.
 */
class JobDetailsArea internal constructor(private val server: BackendServer) : BackendArea {

    /** One call feedback as the app sent it. */
    data class Feedback(val userId: Int, val jobId: String, val text: String, val optionIds: List<Int>)

    private val hrPhones = HashMap<String, String>()
    private var callFeedbackOptions: List<Map<String, Any?>> = emptyList()
    private val feedback = ArrayList<Feedback>()
    private val sharedLinks = ArrayList<String>()
    /** The jobs each user called, by user id. */
    private val called = HashMap<Int, MutableSet<String>>()

    /** The number that the call to the HR of [jobId] dials. */
    fun setHrPhone(jobId: String, phone: String) = synchronized(server.lock) { hrPhones[jobId] = phone }

    /** The options of the call feedback sheet: pairs of id and title. */
    fun setCallFeedbackOptions(options: List<Pair<Int, String>>) = synchronized(server.lock) {
        callFeedbackOptions = options.map { linkedMapOf("id" to it.first, "title" to it.second) }
    }

    /** The call feedback that the users sent, in order. */
    fun callFeedback(): List<Feedback> = synchronized(server.lock) { feedback.toList() }

    /** The share links handed out, in order. */
    fun sharedLinks(): List<String> = synchronized(server.lock) { sharedLinks.toList() }

    override fun route(request: BackendServer.Request): BackendServer.Reply? {
        val get = request.method == "GET"
        val post = request.method == "POST"
        return when {
            get && request.path.startsWith("/jobs/v2/view/") -> job(request, request.path.removePrefix("/jobs/v2/view/"))
            post && request.path == "/jobs/get-job-url" -> shareLink(request)
            post && request.path == "/jobs/v4/call" -> call(request)
            get && request.path == "/jobs/post-call/get-post-call-feedback" -> {
                server.requireUser(request)
                BackendServer.Reply(callFeedbackOptions)
            }
            post && request.path == "/jobs/call-feedback" -> {
                feedback.add(feedbackOf(request, "call_feedback_text", "call_feedback_ids"))
                BackendServer.Reply(linkedMapOf("name" to null, "phone" to null), "Feedback saved")
            }
            else -> null
        }
    }

    private fun knownJob(jobId: String?): MutableMap<String, Any?> =
        jobId?.let { server.jobs.get(it) } ?: throw BackendServer.HttpError(404, "Job not found")

    /** The job as the signed-in user sees it. */
    private fun job(request: BackendServer.Request, jobId: String): BackendServer.Reply {
        val user = server.requireUser(request)
        val job = LinkedHashMap(knownJob(jobId))
        if (called[user.id]?.contains(jobId) == true) job["called"] = true
        if (server.jobSearch.reports().any { it.userId == user.id && it.jobId == jobId }) {
            job["is_reported"] = true
            job["show_report"] = false
        }
        return BackendServer.Reply(job)
    }

    private fun shareLink(request: BackendServer.Request): BackendServer.Reply {
        server.requireUser(request)
        val jobId = request.string("job_id")
        knownJob(jobId)
        val query = listOfNotNull(
            request.string("page")?.let { "utm_source=" + URLEncoder.encode(it, "UTF-8") },
            request.string("utm_campaign")?.let { "utm_campaign=" + URLEncoder.encode(it, "UTF-8") },
        ).joinToString("&")
        val link = "https://jobs.example/job/$jobId" + if (query.isEmpty()) "" else "?$query"
        sharedLinks.add(link)
        return BackendServer.Reply(linkedMapOf("link" to link))
    }

    private fun call(request: BackendServer.Request): BackendServer.Reply {
        val user = server.requireUser(request)
        val jobId = request.string("job_id")
        val job = knownJob(jobId)
        if (job["call_allowed"] == false) throw BackendServer.HttpError(403, "Calling is not allowed for this job")
        val phone = hrPhones[jobId] ?: throw BackendServer.HttpError(409, "The HR of this job takes no calls now")
        called.getOrPut(user.id) { HashSet() }.add(jobId!!)
        return BackendServer.Reply(linkedMapOf("message" to null, "redirect_url" to phone), "Call the HR")
    }

    private fun feedbackOf(request: BackendServer.Request, textField: String, idsField: String): Feedback {
        val user = server.requireUser(request)
        val jobId = request.string("job_id")
        knownJob(jobId)
        val ids = request.string(idsField).orEmpty().trim().removePrefix("[").removeSuffix("]")
            .split(',').mapNotNull { it.trim().trim('"').toIntOrNull() }
        return Feedback(user.id, jobId!!, request.string(textField).orEmpty(), ids)
    }
}
