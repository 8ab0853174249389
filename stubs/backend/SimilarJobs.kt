// Stands in for the app's backend: the jobs like a given one, from the in-memory server's jobs.
package backend

/**
 * getSimilarJobs (POST jobs/v2/similar-jobs, JSON {"job_id", "size"}): the server's other jobs that
 * the user has not applied to, those of the same job title or category first, at most `size` of
 * them, as SimilarJobsResponse (jobs, job_count). A job the server doesn't hold is a 404.
 */
class SimilarJobsArea internal constructor(private val server: BackendServer) : BackendArea {

    override fun route(request: BackendServer.Request): BackendServer.Reply? {
        if (request.path != "/jobs/v2/similar-jobs") return null
        if (request.method != "POST") throw BackendServer.HttpError(405, "Method not allowed")
        val user = server.requireUser(request)
        val jobId = request.string("job_id")
        val job = jobId?.let { server.jobs.get(it) } ?: throw BackendServer.HttpError(404, "Job not found")
        val size = request.string("size")?.toIntOrNull() ?: 20
        val applied = server.applications.of(user.id).map { it.jobId }.toSet()
        val others = server.jobs.all().filter { it["id"] != jobId && it["id"] !in applied }
        val alike = others.filter { it["job_title"] == job["job_title"] || (job["category"] != null && it["category"] == job["category"]) }
        val jobs = (alike + (others - alike.toSet())).take(size)
        return BackendServer.Reply(linkedMapOf("jobs" to jobs, "job_count" to jobs.size))
    }
}
