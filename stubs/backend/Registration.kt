// Stands in for the app's backend: what the registration steps send, and each user's registration checkpoint.
package backend

/**
 * The registration of each user: the job categories ("CATEGORIES" of an edit-profile body, as
 * {category_id, timeline}), their experience ("CATEGORIES_EXPERIENCE": {category_id, timeline,
 * is_selected}), the questionnaire answers ("QUESTIONNAIRE") and the checkpoint that sign-in
 * hands back as m_landing_screen.
 *
 * The checkpoint moves on as the steps arrive: USER_INFORMATION (a new user) → CATEGORIES once the
 * profile details (BASICS with name, gender, city and qualification) are in → CATEGORY_DETAILS once
 * categories are in → DASHBOARD once their experience is in. During registration a step that lacks
 * a required field is refused with 400 and nothing of it is kept.
 */
class RegistrationArea internal constructor(private val server: BackendServer) : BackendArea {
    private class Record {
        var checkpoint: String? = null
        var categories: List<Map<String, Any?>> = emptyList()
        var experience: List<Map<String, Any?>> = emptyList()
        var questionnaire: List<Map<String, Any?>> = emptyList()
    }

    private val records = HashMap<Int, Record>()

    private fun record(userId: Int) = records.getOrPut(userId) { Record() }

    /** The checkpoint of [user]: the registration step to open, or DASHBOARD once done. */
    internal fun checkpoint(user: BackendServer.UserRecord): String =
        records[user.id]?.checkpoint ?: if (user.softProfileCompleted) "DASHBOARD" else "USER_INFORMATION"

    /** The checkpoint of the user [userId], as sign-in would hand it out. */
    fun checkpointOf(userId: Int): String? = synchronized(server.lock) { server.usersById[userId]?.let { checkpoint(it) } }

    /** The categories the user [userId] registered ({category_id, timeline} maps). */
    fun categoriesOf(userId: Int): List<Map<String, Any?>> = synchronized(server.lock) { records[userId]?.categories.orEmpty() }

    /** The experience of the user [userId] in each category ({category_id, timeline, is_selected} maps). */
    fun experienceOf(userId: Int): List<Map<String, Any?>> = synchronized(server.lock) { records[userId]?.experience.orEmpty() }

    private fun sections(body: Map<*, *>, key: String): List<Map<String, Any?>>? =
        (body[key] as? List<*>)?.map { item -> (item as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value } ?: emptyMap() }

    /** Refuses, while [user] registers, a step without the fields that its screen requires. */
    internal fun check(user: BackendServer.UserRecord, body: Map<*, *>) {
        val step = checkpoint(user)
        // Kept before the body's name counts, so that the step goes by what was there before.
        record(user.id).checkpoint = step
        (body["BASICS"] as? Map<*, *>)?.takeIf { step == "USER_INFORMATION" }?.let { basics ->
            fun blank(key: String) = basics[key]?.toString().isNullOrBlank()
            if (blank("name")) throw BackendServer.HttpError(400, "Please enter your name")
            if (blank("gender")) throw BackendServer.HttpError(400, "Please select your gender")
            if (blank("city_id")) throw BackendServer.HttpError(400, "Please select your city")
            if ((basics["qualification_id"] as? Number)?.toInt()?.takeIf { it > 0 } == null) {
                throw BackendServer.HttpError(400, "Please select your qualification")
            }
        }
        sections(body, "CATEGORIES")?.let { categories ->
            if (categories.isEmpty()) throw BackendServer.HttpError(400, "Please select a job category")
            if (categories.any { it["category_id"] == null }) throw BackendServer.HttpError(400, "category_id is required")
        }
        sections(body, "CATEGORIES_EXPERIENCE")?.let { experience ->
            if (experience.any { it["category_id"] == null }) throw BackendServer.HttpError(400, "category_id is required")
        }
    }

    /** Keeps the registration sections of an edit-profile body and moves the checkpoint on. */
    internal fun keep(user: BackendServer.UserRecord, body: Map<*, *>) {
        val record = record(user.id)
        val step = checkpoint(user)
        if (body["BASICS"] is Map<*, *> && step == "USER_INFORMATION") record.checkpoint = "CATEGORIES"
        sections(body, "CATEGORIES")?.let { categories ->
            record.categories = categories
            if (step == "USER_INFORMATION" || step == "CATEGORIES") record.checkpoint = "CATEGORY_DETAILS"
        }
        sections(body, "CATEGORIES_EXPERIENCE")?.let { experience ->
            record.experience = experience
            // A timeline above zero in any category makes the user an experienced one.
            user.isFresher = experience.none { ((it["timeline"] as? Number)?.toInt() ?: 0) > 0 }
            if (checkpoint(user) != "DASHBOARD") record.checkpoint = "DASHBOARD"
        }
        sections(body, "QUESTIONNAIRE")?.let { record.questionnaire = it }
    }

    override fun route(request: BackendServer.Request): BackendServer.Reply? = null
}
