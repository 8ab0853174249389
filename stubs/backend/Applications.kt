// Stands in for the app's backend: the applications that users send to the in-memory server's jobs.
package backend

/**
 * applyJob (POST jobs/v4/apply, form job_id, is_special_apply, dataArray (one value per answer),
 * is_quaravik_action, is_quaravik_top_job): records the application on the user and the job and
 * answers ApplyResponse. A job the server doesn't hold is a 404; a second application to the same
 * job is refused with a 400 and the server's message, which the app shows.
 */
class ApplicationsArea internal constructor(private val server: BackendServer) : BackendArea {

    /** One application as the app sent it; [answers] are the dataArray values, in order. */
    data class Application(val userId: Int, val jobId: String, val answers: List<String>, val appliedAt: Long) {
        /** The recruiter's status of the application, as the applies list gives it. */
        var status: String = "APPLIED"
    }

    private val applications = ArrayList<Application>()

    /** The applications of [userId], newest first. */
    fun of(userId: Int): List<Application> = synchronized(server.lock) { applications.filter { it.userId == userId }.reversed() }

    /** The applications to [jobId], in the order they came. */
    fun toJob(jobId: String): List<Application> = synchronized(server.lock) { applications.filter { it.jobId == jobId } }

    override fun route(request: BackendServer.Request): BackendServer.Reply? {
        if (request.path != "/jobs/v4/apply") return null
        if (request.method != "POST") throw BackendServer.HttpError(405, "Method not allowed")
        val user = server.requireUser(request)
        val jobId = request.string("job_id")
        if (jobId == null || server.jobs.get(jobId) == null) throw BackendServer.HttpError(404, "Job not found")
        if (applications.any { it.userId == user.id && it.jobId == jobId }) throw BackendServer.HttpError(400, "You have already applied to this job")
        server.screening.checkApply(request, user.id, jobId)?.let { return it }
        val answers = when (val given = request.field("dataArray")) {
            null -> emptyList()
            is List<*> -> given.map { it.toString() }
            else -> listOf(given.toString())
        }
        applications.add(Application(user.id, jobId, answers, System.currentTimeMillis()))
        return BackendServer.Reply(linkedMapOf("salary" to false, "is_audio_upload_allowed" to (user.audioId == null)), "Applied successfully")
    }
}
