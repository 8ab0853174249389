// Stands in for the app's backend: the FFJ (quaravik) bucket of matched jobs and the user's action on each card.
package backend

import backend.BackendServer.HttpError
import backend.BackendServer.Reply
import backend.BackendServer.Request

/**
 * The FFJ bucket: a user whom the server made quaravik-eligible ([setEligible]; the profile's is_quaravik_eligible) gets, from
 * GET /user/get-quaravik-bucket, the server's jobs that they have not acted on yet (FFJResponse:
 * jobs of {id, job_id, bucket_id, call_allowed, source}), one bucket id a user a day. Each card's
 * action comes as POST /jobs/update-quaravik-job ({job_id, action, is_call_vanish, home_location})
 * and is stored per user; an apply goes through jobs/v4/apply with is_quaravik_action (the
 * applications area). POST /jobs/list (job_ids: a list, or its text) answers the details of the jobs named.
 */
class FfjArea internal constructor(private val server: BackendServer) : BackendArea {

    /** One action on a card, as the app sent it. */
    data class Action(val userId: Int, val jobId: String, val action: String, val bucketId: String)

    private val actions = ArrayList<Action>()

    /** Makes [userId] quaravik-eligible (the profile's is_quaravik_eligible) or not. */
    fun setEligible(userId: Int, value: Boolean) = synchronized(server.lock) {
        server.usersById[userId]?.isQuaravikEligible = value
    }

    fun isEligible(userId: Int): Boolean = synchronized(server.lock) { server.usersById[userId]?.isQuaravikEligible == true }

    /** The card actions of [userId], in the order they came. */
    fun actionsOf(userId: Int): List<Action> = synchronized(server.lock) { actions.filter { it.userId == userId } }

    private fun bucketId(userId: Int) = "$userId-${System.currentTimeMillis() / 86_400_000L}"

    override fun route(request: Request): Reply? = with(server) {
        val get = request.method == "GET"
        val post = request.method == "POST"
        when (request.path) {
            "/user/get-quaravik-bucket" -> get.then { bucket(request) }
            "/jobs/update-quaravik-job" -> post.then { update(request) }
            "/jobs/list" -> post.then { details(request) }
            else -> null
        }
    }

    private fun bucket(request: Request): Reply {
        val user = server.requireUser(request)
        if (!isEligible(user.id)) return Reply(mapOf("jobs" to emptyList<Any>()))
        val acted = actionsOf(user.id).map { it.jobId }.toSet() + server.applications.of(user.id).map { it.jobId }
        val bucket = bucketId(user.id)
        val jobs = server.jobs.all().map { it["id"].toString() }.filter { it !in acted }.map { id ->
            linkedMapOf("id" to id.toIntOrNull(), "job_id" to id.toIntOrNull(), "bucket_id" to bucket, "call_allowed" to false, "source" to "quaravik")
        }
        return Reply(mapOf("jobs" to jobs))
    }

    private fun update(request: Request): Reply {
        val user = server.requireUser(request)
        val jobId = request.string("job_id")
        if (jobId == null || server.jobs.get(jobId) == null) throw HttpError(404, "Job not found")
        val action = request.string("action") ?: throw HttpError(400, "action is required")
        synchronized(server.lock) { actions.add(Action(user.id, jobId, action, bucketId(user.id))) }
        return Reply(mapOf("job_id" to jobId, "action" to action), "Updated")
    }

    private fun details(request: Request): Reply {
        server.requireUser(request)
        // A JSON list, or the list's text ("[1, 2]") as the FFJ sync sends it.
        val ids = when (val given = request.field("job_ids")) {
            is List<*> -> given.map { request.stringOf(it) }
            is String -> given.removePrefix("[").removeSuffix("]").split(",").map { it.trim() }.filter { it.isNotEmpty() }
            else -> emptyList()
        }
        return Reply(ids.mapNotNull { server.jobs.get(it)?.let { job -> LinkedHashMap(job) } })
    }

    private fun Request.stringOf(value: Any?): String =
        if (value is Double && value % 1.0 == 0.0) value.toLong().toString() else value.toString()
}
