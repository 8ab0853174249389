// Stands in for the app's backend: the campaigns (the TAMO partner screening and the LCS campaign forms).
package backend

import backend.BackendServer.HttpError
import backend.BackendServer.Reply
import backend.BackendServer.Request
import com.squareup.moshi.Moshi

/**
 * The campaigns that the server offers its users, kept in memory.
 *
 * TAMO, the partner screening that the home screen's card leads to: a user sees the card while
 * eligible ([setTamoEligible], read as the profile's "is_tamo_eligible"); the screening's questions
 * ([setTamoQuestions], TAMOQuestionAnswerResponse) are served to eligible users only; the saved
 * answers ([tamoAnswers]) end the eligibility, and so does dismissing the card.
 * - getTAMOQuestions (GET user/tamo-questions), saveTAMOQuestions (POST /user/save-tamo-questions,
 *   the form field "answers": a JSON array of {question_id, option_id}), dismissTamo
 *   (POST /user/dismiss-tamo-banner).
 *
 * LCS, a partner's lead-capture form: a campaign ([addLcsCampaign]) with its form's title, terms
 * and questions, given to a user ([giveLcsCampaign]). A question's options name the question that
 * follows them in their "value" (a question id; none ends the form) and show their "label".
 * - getLcsConfig (GET /user/lcs-campaign-config, ConfigResponse), getLcsQuestions
 *   (GET /user/v2/lcs-campaign-questions, LcsQuestionAnswerResponse), saveLcsQuestions
 *   (POST /user/lcs-campaign-answers, {campaign_id, data: [{question_id, option_id}]}, answered
 *   with LcsSaveResponse), markLcsImpression / markTamoImpression (POST /user/lcs-campaign-impression,
 *   LcsSaveImpressionCount), lcsDismiss (POST /user/lcs-campaign-dismiss).
 */
class CampaignsArea internal constructor(private val server: BackendServer) : BackendArea {

    /** A question of a screening or form: "id", "question", "type", "options" [{"id", "value"}]. */
    private var tamoQuestions: List<Map<String, Any?>> = emptyList()
    private val tamoAnswersByUser = HashMap<Int, List<Map<String, Any?>>>()
    private val tamoDismissed = HashSet<Int>()

    private class LcsCampaign(val id: Int, val config: Map<String, Any?>, val questions: List<Map<String, Any?>>, val title: String?, val text: String?)

    private val lcsCampaigns = LinkedHashMap<Int, LcsCampaign>()
    private val lcsCampaignOfUser = HashMap<Int, Int>()
    private val lcsAnswers = HashMap<Pair<Int, Int>, List<Map<String, Any?>>>()
    private val lcsImpressions = HashMap<Pair<Int, Int>, Int>()
    private val lcsDismissed = HashSet<Pair<Int, Int>>()
    private var nextCampaignId = 1

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    /** Offers the TAMO card to the user of [userId], or takes it away. */
    fun setTamoEligible(userId: Int, eligible: Boolean) = synchronized(server.lock) {
        val user = server.usersById[userId] ?: throw IllegalArgumentException("no user $userId")
        user.isTamoEligible = eligible
    }

    /** Whether the user of [userId] is offered the TAMO card. */
    fun isTamoEligible(userId: Int): Boolean = synchronized(server.lock) { server.usersById[userId]?.isTamoEligible == true }

    /** Sets the TAMO screening's questions (maps of QuestionAnswer's JSON fields). */
    fun setTamoQuestions(questions: List<Map<String, Any?>>) = synchronized(server.lock) {
        tamoQuestions = questions.toList()
    }

    /** The TAMO answers that the user of [userId] saved: {question_id, option_id} each, or null. */
    fun tamoAnswers(userId: Int): List<Map<String, Any?>>? = synchronized(server.lock) { tamoAnswersByUser[userId] }

    /**
     * Adds an LCS campaign: [config] holds LCSConfigResponse's fields besides "campaign_id"; the
     * saved form is answered with [successTitle] and [successText]. Returns the campaign id.
     */
    fun addLcsCampaign(
        config: Map<String, Any?>,
        questions: List<Map<String, Any?>>,
        successTitle: String?,
        successText: String?,
    ): Int = synchronized(server.lock) {
        val id = nextCampaignId++
        lcsCampaigns[id] = LcsCampaign(id, LinkedHashMap(config).apply { put("campaign_id", id) }, questions.toList(), successTitle, successText)
        id
    }

    /** Gives the user of [userId] the LCS campaign [campaignId]. */
    fun giveLcsCampaign(userId: Int, campaignId: Int) = synchronized(server.lock) {
        require(campaignId in lcsCampaigns) { "no campaign $campaignId" }
        lcsCampaignOfUser[userId] = campaignId
    }

    /** The answers that the user of [userId] saved for [campaignId], or null. */
    fun lcsAnswers(userId: Int, campaignId: Int): List<Map<String, Any?>>? =
        synchronized(server.lock) { lcsAnswers[userId to campaignId] }

    /** How many impressions of [campaignId] the user of [userId] made. */
    fun lcsImpressions(userId: Int, campaignId: Int): Int =
        synchronized(server.lock) { lcsImpressions[userId to campaignId] ?: 0 }

    override fun route(request: Request): Reply? {
        val get = request.method == "GET"
        val post = request.method == "POST"
        return with(server) {
            when (request.path) {
                "/user/tamo-questions" -> get.then { tamoQuestions(request) }
                "/user/save-tamo-questions" -> post.then { saveTamoAnswers(request) }
                "/user/dismiss-tamo-banner" -> post.then { dismissTamo(request) }
                "/user/lcs-campaign-config" -> get.then { lcsConfig(request) }
                "/user/v2/lcs-campaign-questions" -> get.then { lcsQuestions(request) }
                "/user/lcs-campaign-answers" -> post.then { saveLcsAnswers(request) }
                "/user/lcs-campaign-impression" -> post.then { lcsImpression(request) }
                "/user/lcs-campaign-dismiss" -> post.then { lcsDismiss(request) }
                else -> null
            }
        }
    }

    // TAMO

    private fun tamoQuestions(request: Request): Reply {
        val user = server.requireUser(request)
        if (!user.isTamoEligible) throw HttpError(400, "This screening is not open to you")
        return Reply(linkedMapOf("questions" to tamoQuestions))
    }

    /** Keeps the answers when each question has one of its options; the card then goes away. */
    private fun saveTamoAnswers(request: Request): Reply {
        val user = server.requireUser(request)
        if (!user.isTamoEligible) throw HttpError(400, "This screening is not open to you")
        val answers = parseAnswers(request.field("answers"))
        checkAnswers(tamoQuestions, answers)
        tamoAnswersByUser[user.id] = answers
        user.isTamoEligible = false
        return Reply(linkedMapOf("saved" to answers.size), "Answers saved")
    }

    private fun dismissTamo(request: Request): Reply {
        val user = server.requireUser(request)
        user.isTamoEligible = false
        tamoDismissed.add(user.id)
        return Reply(linkedMapOf("dismissed" to true), "Dismissed")
    }

    // LCS

    private fun campaignOf(request: Request): Pair<Int, LcsCampaign?> {
        val user = server.requireUser(request)
        val campaign = lcsCampaignOfUser[user.id]?.takeUnless { (user.id to it) in lcsDismissed || (user.id to it) in lcsAnswers }
        return user.id to campaign?.let { lcsCampaigns[it] }
    }

    /** The user's open campaign as ConfigResponse; "lcs_config" is null when there is none. */
    private fun lcsConfig(request: Request): Reply = Reply(linkedMapOf("lcs_config" to campaignOf(request).second?.config))

    private fun lcsQuestions(request: Request): Reply {
        val campaign = campaignOf(request).second ?: throw HttpError(404, "No campaign is open for you")
        return Reply(linkedMapOf("questions" to campaign.questions))
    }

    /** Keeps the form when it answers every question with one of its options. */
    private fun saveLcsAnswers(request: Request): Reply {
        val (userId, campaign) = campaignOf(request)
        if (campaign == null) throw HttpError(404, "No campaign is open for you")
        val given = (request.field("campaign_id") as? Number)?.toInt()
        if (given != null && given != campaign.id) throw HttpError(400, "This campaign is closed")
        val answers = parseAnswers(request.field("data"))
        checkForm(campaign.questions, answers)
        lcsAnswers[userId to campaign.id] = answers
        return Reply(linkedMapOf("title" to campaign.title, "text" to campaign.text), "Saved")
    }

    private fun lcsImpression(request: Request): Reply {
        val (userId, campaign) = campaignOf(request)
        val id = (request.field("campaign_id") as? Number)?.toInt() ?: campaign?.id ?: throw HttpError(400, "campaign_id is required")
        if (id !in lcsCampaigns) throw HttpError(404, "No such campaign")
        val count = (lcsImpressions[userId to id] ?: 0) + 1
        lcsImpressions[userId to id] = count
        return Reply(linkedMapOf("count" to count))
    }

    private fun lcsDismiss(request: Request): Reply {
        val user = server.requireUser(request)
        val id = (request.field("campaign_id") as? Number)?.toInt() ?: throw HttpError(400, "campaign_id is required")
        lcsDismissed.add(user.id to id)
        return Reply(linkedMapOf("dismissed" to true), "Dismissed")
    }

    /**
     * An LCS form asks its first question, then the question that the chosen option's "value"
     * names, if any: each question on that way needs an answer that picks one of its options, and
     * no other question may be answered.
     */
    private fun checkForm(questions: List<Map<String, Any?>>, answers: List<Map<String, Any?>>) {
        val byId = questions.associateBy { number(it["id"]) }
        val asked = HashSet<Int?>()
        var question = questions.firstOrNull()
        while (question != null && asked.add(number(question["id"]))) {
            checkAnswers(listOf(question), answers)
            val chosen = answers.filter { it["question_id"] == number(question!!["id"]) }.map { it["option_id"] }
            val option = (question["options"] as? List<*>).orEmpty().map { it as? Map<*, *> }.firstOrNull { number(it?.get("id")) in chosen }
            question = byId[number(option?.get("value"))]
        }
        if (answers.any { it["question_id"] !in asked }) throw HttpError(400, "These answers are not part of the form")
    }

    // Answers

    /** The answers as a list of {question_id, option_id}: a JSON array, or its text (a form field). */
    private fun parseAnswers(field: Any?): List<Map<String, Any?>> {
        val list = when (field) {
            is List<*> -> field
            is String -> try {
                json.fromJson(field) as? List<*>
            } catch (e: Exception) {
                null
            }
            else -> null
        } ?: throw HttpError(400, "Please answer the questions")
        return list.map { item ->
            val map = item as? Map<*, *> ?: throw HttpError(400, "Please answer the questions")
            linkedMapOf("question_id" to number(map["question_id"]), "option_id" to number(map["option_id"]))
        }
    }

    private fun number(value: Any?): Int? = when (value) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull()
        else -> null
    }

    /** Each question needs an answer that picks one of its options. */
    private fun checkAnswers(questions: List<Map<String, Any?>>, answers: List<Map<String, Any?>>) {
        for (question in questions) {
            val id = number(question["id"])
            val optionIds = (question["options"] as? List<*>).orEmpty().mapNotNull { number((it as? Map<*, *>)?.get("id")) }
            val chosen = answers.filter { it["question_id"] == id }.mapNotNull { it["option_id"] as Int? }
            if (chosen.none { it in optionIds }) {
                throw HttpError(400, "Please answer: ${question["question"]}")
            }
        }
    }
}
