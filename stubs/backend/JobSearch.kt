// Stands in for the app's backend: job search (keyword, filters, pages, top-match jobs) and job reports.
package backend

/**
 * Searches the server's jobs ([JobsArea]) and keeps the users' job reports.
 *
 * ApiInterface methods served:
 * - getJobs (POST jobs/v4/get-jobs, a JobBody): the jobs whose title, company, locality or type
 *   (a company by its name) hold the "keyword" (case aside), that have the "category" id if one is given, and that fit
 *   every filter of "filter" with a selected option (the job's field named by the filter's "key"
 *   equals one of the selected options' keys); with "topMatchJobsOnly", only the jobs that match
 *   the profile ("is_profile_matched"). Page "page" (from 0) of "size" jobs (20 if none) comes back
 *   as TalraRaResponse: "jobs", "job_count" (all matching jobs), "star_match_job_count", "srp_title",
 *   "is_star_match", and the "filter" list the results can be narrowed by (job type and locality,
 *   options taken from the jobs that the keyword finds, those the request selected marked selected).
 * - reportJob (POST jobs/report, form fields job_id, report_reason_text, report_reason_ids): stores
 *   the report for the signed-in user; the job then reads "is_reported" true for that user.
 */
class JobSearchArea internal constructor(private val server: BackendServer) : BackendArea {

    /** One stored job report. */
    class Report(val userId: Int, val jobId: String, val reasonText: String, val reasonIds: List<String>)

    private val reports = ArrayList<Report>()

    /** The reports that the server holds, in the order they came. */
    fun reports(): List<Report> = synchronized(server.lock) { ArrayList(reports) }

    override fun route(request: BackendServer.Request): BackendServer.Reply? = when (request.path) {
        "/jobs/v4/get-jobs" -> search(request)
        "/jobs/report" -> report(request)
        else -> null
    }

    private fun search(request: BackendServer.Request): BackendServer.Reply = synchronized(server.lock) {
        val user = server.requireUser(request)
        val keyword = request.string("keyword")?.trim().orEmpty().lowercase()
        val category = request.string("category")
        val topMatchOnly = request.field("topMatchJobsOnly") == true
        val selected = selectedOptions(request.field("filter"))

        val found = server.jobs.all().filter { job ->
            (keyword.isEmpty() || SEARCHED_FIELDS.any { text(job[it])?.lowercase()?.contains(keyword) == true }) &&
                (category == null || inCategory(job, category))
        }
        val results = found.filter { job ->
            selected.all { (key, values) -> number(job[key]) in values } &&
                (!topMatchOnly || job["is_profile_matched"] == true)
        }
        val size = request.string("size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = request.string("page")?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val pageJobs = results.drop(page * size).take(size).map { job ->
            LinkedHashMap(job).apply { put("is_reported", reports.any { it.userId == user.id && it.jobId == job["id"] }) }
        }
        val matched = results.count { it["is_profile_matched"] == true }
        BackendServer.Reply(
            linkedMapOf(
                "jobs" to pageJobs,
                "job_count" to results.size,
                "star_match_job_count" to matched,
                "is_star_match" to (matched > 0),
                "srp_title" to if (keyword.isEmpty()) "${results.size} jobs" else "${results.size} jobs for ${request.string("keyword")?.trim()}",
                "filter" to FILTERS.map { (key, title) -> filterOf(key, title, found, selected[key].orEmpty()) },
            )
        )
    }

    private fun inCategory(job: Map<String, Any?>, category: String) = job["category_id"]?.let { number(it) } == category

    /** How many of the server's jobs a search by the category of id [id] finds. */
    fun jobCount(id: Any?): Int = server.jobs.all().count { inCategory(it, number(id)) }

    private fun filterOf(key: String, title: String, jobs: List<Map<String, Any?>>, selected: Set<String>): Map<String, Any?> {
        val values = jobs.mapNotNull { job -> job[key]?.let { number(it) } }.distinct()
        return linkedMapOf(
            "key" to key,
            "title" to title,
            "filter_name" to title,
            "type" to "multi_select",
            "is_selected" to selected.isNotEmpty(),
            "options" to values.map { linkedMapOf("key" to it, "value" to it, "is_selected" to (it in selected)) },
        )
    }

    /** The filters of a JobBody's "filter" list with the keys of their selected options. */
    private fun selectedOptions(filters: Any?): Map<String, Set<String>> =
        (filters as? List<*>).orEmpty().mapNotNull { it as? Map<*, *> }.mapNotNull { filter ->
            val key = filter["key"]?.toString() ?: return@mapNotNull null
            val chosen = (filter["options"] as? List<*>).orEmpty().mapNotNull { it as? Map<*, *> }
                .filter { it["is_selected"] == true }.mapNotNull { it["key"]?.let { value -> number(value) } }.toSet()
            if (chosen.isEmpty()) null else key to chosen
        }.toMap()

    private fun report(request: BackendServer.Request): BackendServer.Reply = synchronized(server.lock) {
        val user = server.requireUser(request)
        val jobId = request.string("job_id") ?: throw BackendServer.HttpError(400, "job_id is required")
        server.jobs.get(jobId) ?: throw BackendServer.HttpError(404, "No such job")
        val ids = request.string("report_reason_ids").orEmpty().trim('[', ']').split(',')
            .map { it.trim().trim('"') }.filter { it.isNotEmpty() }
        reports.add(Report(user.id, jobId, request.string("report_reason_text").orEmpty(), ids))
        BackendServer.Reply(linkedMapOf("job_id" to jobId, "is_reported" to true), "Job reported")
    }

    /** A field's text: a company ({"name": ...}) by its name. */
    private fun text(value: Any?): String? = if (value is Map<*, *>) value["name"]?.toString() else value?.toString()

    /** A JSON number as its integer text (1.0 -> "1"), anything else as its text. */
    private fun number(value: Any?): String =
        if (value is Double && value % 1.0 == 0.0) value.toLong().toString() else value.toString()

    private companion object {
        val SEARCHED_FIELDS = listOf("job_title", "company", "locality", "job_type", "role_category")
        val FILTERS = listOf("job_type" to "Job type", "locality" to "Locality")
    }
}
