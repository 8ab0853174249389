// Stands in for the app's backend: the profile editors' sections of an edit-profile body that the user record does not keep itself, and the skills sheet's skills (user/v2/save-skills).
package backend

/**
 * What the profile's editors send besides the basic details: a new work experience
 * ("WORK_EXPERIENCE", a list of the app's WorkExperienceItem: job_title, company_name,
 * job_category, currently_working, experience in months) is added to the user's work
 * experience, each entry under its job category's role; "REMOVE_WORK_EXPERIENCE"
 * ({work_experience_id, category_id}) removes one; BASICS' school_medium and school_subject are
 * kept. The profile gives each role's entries as its "items" (title, company, period in months,
 * period_text, is_current). An entry without a title, company or job category is refused with
 * 400 and nothing of the body is kept.
 *
 * The skills sheet's call (POST user/v2/save-skills) sends "QUESTIONNAIRE": for each job role its
 * category_id, skill_ids (option ids of the category's questions in the categories catalogue)
 * and none_of_these_selected. A category that is not one of the user's job roles, or an id that
 * is none of its options, is refused with 400 and nothing is kept; else the roles' skills are
 * kept and the profile's "v2_skills" are the chosen options' labels, role by role.
 */
class ProfileEditArea internal constructor(private val server: BackendServer) : BackendArea {
    private class Record {
        var nextId = 1
        var schoolMedium: String? = null
        var schoolSubject: String? = null
        /** The chosen option ids of each job role, by category id. */
        val skillIds = LinkedHashMap<Int, List<Int>>()
    }

    private val records = HashMap<Int, Record>()

    /** The school medium and subject that [userId]'s basic details gave last. */
    fun school(userId: Int): Pair<String?, String?> = synchronized(server.lock) {
        records[userId].let { it?.schoolMedium to it?.schoolSubject }
    }

    /** The option ids that [userId] chose for the job role [categoryId] (save-skills). */
    fun skillIds(userId: Int, categoryId: Int): List<Int> = synchronized(server.lock) { records[userId]?.skillIds?.get(categoryId).orEmpty() }

    /** The skills call; the other sections come through edit-profile ([keep]). */
    override fun route(request: BackendServer.Request): BackendServer.Reply? {
        if (request.path != "/user/v2/save-skills") return null
        if (request.method != "POST") throw BackendServer.HttpError(405, "Method not allowed")
        return saveSkills(server.requireUser(request), request.body as? Map<*, *> ?: throw BackendServer.HttpError(400, "Nothing to update"))
    }

    private fun saveSkills(user: BackendServer.UserRecord, body: Map<*, *>): BackendServer.Reply {
        val details = body["QUESTIONNAIRE"] as? List<*> ?: throw BackendServer.HttpError(400, "QUESTIONNAIRE is required")
        val roleIds = user.jobRoles.mapNotNull { (it["id"] as? Number)?.toInt() }
        val chosen = details.associate { item ->
            val entry = item as? Map<*, *> ?: throw BackendServer.HttpError(400, "A category's skills are an object")
            val categoryId = (entry["category_id"] as? Number)?.toInt()?.takeIf { it in roleIds }
                ?: throw BackendServer.HttpError(400, "category_id is not one of your job roles")
            val known = options(categoryId).mapNotNull { (it["id"] as? Number)?.toInt() }
            val ids = (entry["skill_ids"] as? List<*>).orEmpty().map { id ->
                (id as? Number)?.toInt()?.takeIf { it in known } ?: throw BackendServer.HttpError(400, "Unknown skill $id")
            }
            categoryId to ids
        }
        val record = records.getOrPut(user.id) { Record() }
        record.skillIds.putAll(chosen)
        user.skills = roleIds.flatMap { roleId ->
            val ids = record.skillIds[roleId].orEmpty()
            options(roleId).filter { (it["id"] as? Number)?.toInt() in ids }.map { (it["label"] ?: it["value"]).toString() }
        }.distinct()
        return BackendServer.Reply(user.toJson(), "Skills saved")
    }

    /** The options of the category's questions in the categories catalogue. */
    private fun options(categoryId: Int): List<Map<*, *>> =
        (server.category(categoryId)?.get("questions") as? List<*>).orEmpty()
            .flatMap { (it as? Map<*, *>)?.get("options") as? List<*> ?: emptyList<Any?>() }
            .filterIsInstance<Map<*, *>>()

    /** Checks, then applies the sections of an edit-profile [body] that are this area's. */
    internal fun keep(user: BackendServer.UserRecord, body: Map<*, *>) {
        val added = (body["WORK_EXPERIENCE"] as? List<*>).orEmpty().map { it as? Map<*, *> ?: throw BackendServer.HttpError(400, "A work experience is an object") }
        added.forEach { entry ->
            if (entry["job_title"]?.toString().isNullOrBlank()) throw BackendServer.HttpError(400, "job_title is required")
            if (entry["company_name"]?.toString().isNullOrBlank()) throw BackendServer.HttpError(400, "company_name is required")
            if (entry["job_category"] !is Number) throw BackendServer.HttpError(400, "job_category is required")
        }
        val record = records.getOrPut(user.id) { Record() }
        (body["BASICS"] as? Map<*, *>)?.let { basics ->
            if (basics.containsKey("school_medium")) record.schoolMedium = basics["school_medium"]?.toString()
            if (basics.containsKey("school_subject")) record.schoolSubject = basics["school_subject"]?.toString()
        }
        val items = user.workItems.toMutableList()
        added.forEach { entry ->
            val months = (entry["experience"] as? Number)?.toInt() ?: 0
            items.add(
                linkedMapOf(
                    "id" to record.nextId++,
                    "category_id" to (entry["job_category"] as Number).toInt(),
                    "category_title" to server.jobRoles(listOf(mapOf("category_id" to entry["job_category"]))).firstOrNull()?.get("title"),
                    "title" to entry["job_title"].toString().trim(),
                    "company" to entry["company_name"].toString().trim(),
                    "period" to months,
                    "period_text" to ProfileArea.experienceText(months),
                    "is_current" to (entry["currently_working"] == true),
                )
            )
        }
        (body["REMOVE_WORK_EXPERIENCE"] as? Map<*, *>)?.let { remove ->
            val id = (remove["work_experience_id"] as? Number)?.toInt()
            items.removeAll { it["id"] == id }
        }
        user.workItems = items
    }
}

/** The profile's work experience: each role (the job roles, then the entries' other categories) with its entries. */
internal fun BackendServer.UserRecord.workExperiences(): List<Map<String, Any?>> {
    val roles = jobRoles.map { it["id"] to it["title"] }.toMutableList()
    workItems.filter { item -> roles.none { it.first == item["category_id"] } }.forEach { roles.add(it["category_id"] to it["category_title"]) }
    return roles.distinctBy { it.first }.map { (id, title) ->
        val role = jobRoles.firstOrNull { it["id"] == id }
        linkedMapOf(
            "role_title" to title,
            "role_years" to ProfileArea.experienceText(role?.get("timeline") as Int?),
            "items" to workItems.filter { it["category_id"] == id },
        )
    }
}
