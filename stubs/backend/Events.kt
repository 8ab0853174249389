// Stands in for the app's backend: the event batches and job impressions that the app uploads.
package backend

/**
 * logJHEvent (POST logs/log-events, both overloads) and markViewedJobs (POST
 * jobs/log-job-impression): each upload is stored with the user who sent it (null when signed
 * out), in the order received. While [refuseUploads] is set, both answer 503 and store nothing.
 */
class EventsArea internal constructor(private val server: BackendServer) : BackendArea {

    /** One stored upload: the sender's user id and the items of its body. */
    class Upload(val userId: Int?, val items: List<Any?>)

    private val eventBatches = ArrayList<Upload>()
    private val impressionBatches = ArrayList<Upload>()

    @Volatile
    var refuseUploads = false

    /** The uploaded events (maps of LogEvent's fields: event_name, timestamp, params), in order. */
    fun events(): List<Map<*, *>> = synchronized(server.lock) {
        eventBatches.flatMap { it.items }.filterIsInstance<Map<*, *>>()
    }

    /** The uploaded job impressions (maps of ImpressionBody's fields), in order. */
    fun impressions(): List<Map<*, *>> = synchronized(server.lock) {
        impressionBatches.flatMap { it.items }.filterIsInstance<Map<*, *>>()
    }

    /** The event batches as received, each with its sender. */
    fun eventBatches(): List<Upload> = synchronized(server.lock) { eventBatches.toList() }

    override fun route(request: BackendServer.Request): BackendServer.Reply? {
        val target = when (request.path) {
            "/logs/log-events" -> eventBatches
            "/jobs/log-job-impression" -> impressionBatches
            else -> return null
        }
        if (request.method != "POST") throw BackendServer.HttpError(405, "Method not allowed")
        if (refuseUploads) throw BackendServer.HttpError(503, "Service unavailable")
        val items = request.body as? List<*> ?: listOf(request.body)
        target.add(Upload(server.currentUser(request)?.id, items))
        return BackendServer.Reply(linkedMapOf("received" to items.size))
    }
}
