// Stands in for the app's backend: each user's synced contacts and their referral (the home screen's referral banner and its invite task).
package backend

import java.net.URLEncoder

/**
 * Paths (ApiInterface): uploadContacts (POST user/add-contacts, a UserContactsAPIBody: "contacts",
 * each with "name", "phone_number" and "email" lists and "isWhatsapp"), whose contacts are kept per
 * user, one per set of numbers, a later upload of the same numbers replacing the earlier one; and
 * getReferral (GET /user/dashboard-referral), a DashboardReferralData: the banner is visible while
 * the user has an invite task ([inviteTask]) that is not done ("full"), and it is done once the
 * user has sent the task's number of invites; getAppShareUrl (POST jobs/get-app-url, JSON
 * "source"): the user's invite link, each one asked for counting as an invite sent.
 */
class ReferralArea internal constructor(private val server: BackendServer) : BackendArea {

    private val contactsByUser = HashMap<Int, LinkedHashMap<List<String>, Map<String, Any?>>>()
    private val inviteTasks = HashMap<Int, Map<String, Any?>>()
    private val invites = HashMap<Int, MutableList<String>>()

    /** The invite links that user [userId] sent, in order. */
    fun invitesSent(userId: Int): List<String> = synchronized(server.lock) { invites[userId].orEmpty().toList() }

    /** The contacts that user [userId] synced (UserContactItem's JSON fields), in upload order. */
    fun contacts(userId: Int): List<Map<String, Any?>> = synchronized(server.lock) {
        contactsByUser[userId]?.values?.toList().orEmpty()
    }

    /**
     * Gives user [userId] the invite task (a map of Task's JSON fields, with "task_id"), done once
     * [needed] invites are sent.
     */
    fun inviteTask(userId: Int, task: Map<String, Any?>, needed: Int) = synchronized(server.lock) {
        inviteTasks[userId] = LinkedHashMap(task).apply { put("invites_needed", needed) }
    }

    override fun route(request: BackendServer.Request): BackendServer.Reply? = with(server) {
        when (request.path) {
            "/user/add-contacts" -> (request.method == "POST").then { addContacts(request) }
            "/user/dashboard-referral" -> (request.method == "GET").then { referral(request) }
            "/jobs/get-app-url" -> (request.method == "POST").then { inviteLink(request) }
            else -> null
        }
    }

    private fun addContacts(request: BackendServer.Request): BackendServer.Reply {
        val user = server.requireUser(request)
        val given = request.field("contacts") as? List<*>
            ?: throw BackendServer.HttpError(400, "contacts is required")
        val stored = contactsByUser.getOrPut(user.id) { LinkedHashMap() }
        var added = 0
        for (item in given) {
            val contact = item as? Map<*, *> ?: continue
            val numbers = (contact["phone_number"] as? List<*>).orEmpty().mapNotNull { it?.toString() }.sorted()
            if (numbers.isEmpty()) continue
            if (stored.put(numbers, contact.entries.associate { it.key.toString() to it.value }) == null) added++
        }
        return BackendServer.Reply(linkedMapOf("added" to added, "total" to stored.size))
    }

    private fun inviteLink(request: BackendServer.Request): BackendServer.Reply {
        val user = server.requireUser(request)
        val source = request.string("source")?.let { "?utm_source=" + URLEncoder.encode(it, "UTF-8") } ?: ""
        val link = "https://jobs.example/invite/${user.id}$source"
        invites.getOrPut(user.id) { ArrayList() }.add(link)
        return BackendServer.Reply(linkedMapOf("link" to link))
    }

    private fun referral(request: BackendServer.Request): BackendServer.Reply {
        val user = server.requireUser(request)
        val task = inviteTasks[user.id]
        val done = task != null && (invites[user.id]?.size ?: 0) >= (task["invites_needed"] as Int)
        return BackendServer.Reply(
            linkedMapOf(
                "full" to done,
                "visible" to (task != null && !done),
                "show_referral_reactivation_banner" to false,
                "task" to task?.filterKeys { it != "invites_needed" },
            )
        )
    }
}
