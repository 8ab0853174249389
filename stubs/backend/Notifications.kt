// Stands in for the app's backend: each user's notifications, read and unread, with their count.
package backend

/**
 * The notifications the server keeps for each user, newest first: maps of the app's
 * NotificationDataItem JSON fields ("notification_type", "notification_id", "time", "title",
 * "is_today", "is_read", "is_viewed", and "notification_info" with "title", "message", "deeplink",
 * "image_url").
 *
 * Paths (ApiInterface): getNotifications (GET user/{userId}/notifications), getNotificationsCount
 * (the same with unread_count_only=true: "count" holds the unread ones, "items" none),
 * readNotifications (POST user/{userId}/readnotifications) and viewNotifications (POST
 * user/{userId}/viewnotifications), whose body's "notifications" name the ids read or viewed.
 */
class NotificationsArea internal constructor(private val server: BackendServer) : BackendArea {

    private val byUser = HashMap<Int, MutableList<MutableMap<String, Any?>>>()
    private var nextId = 1

    /** Adds a notification for user [userId] (NotificationDataItem's JSON fields) and returns its id. */
    fun add(userId: Int, notification: Map<String, Any?>): String = synchronized(server.lock) {
        val id = notification["notification_id"]?.toString() ?: "n${nextId++}"
        byUser.getOrPut(userId) { ArrayList() }.add(0, LinkedHashMap(notification).apply {
            put("notification_id", id)
            putIfAbsent("is_read", false)
            putIfAbsent("is_viewed", false)
            putIfAbsent("is_today", true)
        })
        id
    }

    /** How many of user [userId]'s notifications are unread. */
    fun unreadCount(userId: Int): Int = synchronized(server.lock) { unread(userId) }

    override fun route(request: BackendServer.Request): BackendServer.Reply? {
        val parts = request.path.trim('/').split('/')
        if (parts.size != 3 || parts[0] != "user") return null
        val action = parts[2]
        if (action !in setOf("notifications", "readnotifications", "viewnotifications")) return null
        val user = server.requireUser(request)
        if (parts[1] != user.id.toString()) throw BackendServer.HttpError(403, "Not your notifications")
        val list = byUser.getOrPut(user.id) { ArrayList() }
        return when {
            action == "notifications" && request.method == "GET" ->
                if (request.query["unread_count_only"] == "true") {
                    BackendServer.Reply(mapOf("items" to emptyList<Any?>(), "count" to unread(user.id)))
                } else {
                    BackendServer.Reply(mapOf("items" to list.map { LinkedHashMap(it) }, "count" to unread(user.id)))
                }
            action == "readnotifications" && request.method == "POST" -> mark(request, list, "is_read")
            action == "viewnotifications" && request.method == "POST" -> mark(request, list, "is_viewed")
            else -> null
        }
    }

    private fun unread(userId: Int): Int = byUser[userId].orEmpty().count { it["is_read"] != true }

    private fun mark(request: BackendServer.Request, list: List<MutableMap<String, Any?>>, flag: String): BackendServer.Reply {
        val ids = (request.field("notifications") as? List<*>).orEmpty()
            .mapNotNull { (it as? Map<*, *>)?.get("id")?.toString() }.toSet()
        list.filter { it["notification_id"] in ids }.forEach { it[flag] = true }
        return BackendServer.Reply(null, "Marked ${ids.size}")
    }
}
