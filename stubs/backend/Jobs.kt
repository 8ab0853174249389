// Stands in for the app's backend: the jobs that the in-memory server holds.
package backend

/** A part of [BackendServer] kept in its own file: answers the paths it serves, null for any other. */
fun interface BackendArea {
    fun route(request: BackendServer.Request): BackendServer.Reply?
}

/**
 * The server's jobs, each a map of the app's Job JSON fields ("id", "job_title", "company", "salary",
 * ...), kept in the order they were added. Other parts (search, details, applications) read them.
 */
class JobsArea internal constructor(private val server: BackendServer) : BackendArea {
    private val jobs = LinkedHashMap<String, MutableMap<String, Any?>>()
    private var nextJobId = 1

    /** Adds a job (Job's JSON fields) and returns its id: the "id" given, else a new one. */
    fun add(job: Map<String, Any?>): String = synchronized(server.lock) {
        val id = job["id"]?.toString() ?: (nextJobId++).toString()
        jobs[id] = LinkedHashMap(job).apply { put("id", id) }
        id
    }

    /** The job of [id] as the server holds it, or null if it holds none. */
    fun get(id: String): MutableMap<String, Any?>? = synchronized(server.lock) { jobs[id] }

    /** Copies of all the jobs, in the order they were added. */
    fun all(): List<Map<String, Any?>> = synchronized(server.lock) { jobs.values.map { LinkedHashMap(it) } }

    override fun route(request: BackendServer.Request): BackendServer.Reply? = null
}
