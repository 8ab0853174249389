// Stands in for the app's backend: the screening questions that some jobs ask before an application, and the answers that users send.
package backend

import com.squareup.moshi.Moshi

/**
 * The jobs' screening questions, each given to the app as QuestionAnswer's JSON fields (id,
 * question, type, sequence, options of {id, value, label, selected}).
 *
 * applyJob of a job with questions (ApplicationsArea asks [checkApply]): without answers the
 * server answers ApplyResponse with "questions" and records nothing; with answers (dataArray, one
 * value per question as the app's map prints it, "{question_id=1, option_id=[2, 3]}") each required
 * question needs options of its own (exactly one for a single-choice type), else a 400 that names
 * the question, and the application is recorded with them. A direct apply (is_special_apply) skips
 * the questions.
 *
 * submitScreening (POST jobs/v2/submit-screening, dataArray: one JSON array of {job_id, question_id,
 * option_id: [ids]}) checks the answers in the same way and keeps them.
 */
class ScreeningArea internal constructor(private val server: BackendServer) : BackendArea {

    /** One question: its input [type] (SINGLE_RADIO, SINGLE_CHIP, MULTIPLE_CHIP) and its options (id, value, label). */
    class Question(
        val id: Int,
        val text: String,
        val type: String,
        val options: List<Triple<Int, String, String>>,
        val required: Boolean = true,
    ) {
        fun toJson(sequence: Int): Map<String, Any?> = linkedMapOf(
            "id" to id, "question" to text, "type" to type, "sequence" to sequence,
            "options" to options.map { (optionId, value, label) -> linkedMapOf("id" to optionId, "value" to value, "label" to label, "selected" to false) },
        )
    }

    /** The answers that [userId] gave to [jobId]'s questions: the chosen option ids by question id. */
    data class Answers(val userId: Int, val jobId: String, val chosen: Map<Int, List<Int>>, val withApplication: Boolean)

    private val questions = HashMap<String, List<Question>>()
    private val answers = ArrayList<Answers>()
    private val moshi = Moshi.Builder().build().adapter(Any::class.java)

    /** Gives [jobId] these screening questions; the job then says it screens its applicants (screening_enabled, show_screening_questionnaire). */
    fun setQuestions(jobId: String, list: List<Question>) = synchronized(server.lock) {
        questions[jobId] = list
        server.jobs.get(jobId)?.apply {
            put("screening_enabled", true)
            put("show_screening_questionnaire", true)
        }
        Unit
    }

    /** The answers received, in the order they came. */
    fun answers(): List<Answers> = synchronized(server.lock) { answers.toList() }

    /**
     * For an application to [jobId]: the reply that asks its questions when none were answered,
     * null when the application may be recorded (answers checked and kept); a 400 when a required
     * answer is missing.
     */
    internal fun checkApply(request: BackendServer.Request, userId: Int, jobId: String): BackendServer.Reply? {
        val asked = questions[jobId] ?: return null
        if (request.string("is_special_apply") == "true") return null
        val given = request.field("dataArray")
            ?: return BackendServer.Reply(
                linkedMapOf("salary" to false, "questions" to asked.mapIndexed { i, q -> q.toJson(i + 1) }),
                "Answer the job's questions to apply",
            )
        val values = if (given is List<*>) given.map { it.toString() } else listOf(given.toString())
        val chosen = values.mapNotNull { value ->
            val questionId = Regex("question_id=(\\d+)").find(value)?.groupValues?.get(1)?.toInt() ?: return@mapNotNull null
            val optionIds = Regex("option_id=\\[([^]]*)]").find(value)?.groupValues?.get(1).orEmpty()
                .split(',').mapNotNull { it.trim().toIntOrNull() }
            questionId to optionIds
        }.toMap()
        check(asked, chosen)
        answers.add(Answers(userId, jobId, chosen, withApplication = true))
        return null
    }

    private fun check(asked: List<Question>, chosen: Map<Int, List<Int>>) {
        for (question in asked) {
            val ids = chosen[question.id].orEmpty()
            if (ids.any { id -> question.options.none { it.first == id } }) throw BackendServer.HttpError(400, "Unknown option for: ${question.text}")
            val single = question.type.uppercase().startsWith("SINGLE")
            if (question.required && ids.isEmpty()) throw BackendServer.HttpError(400, "Please answer: ${question.text}")
            if (single && ids.size > 1) throw BackendServer.HttpError(400, "Choose one answer for: ${question.text}")
        }
    }

    override fun route(request: BackendServer.Request): BackendServer.Reply? {
        if (request.path != "/jobs/v2/submit-screening") return null
        if (request.method != "POST") throw BackendServer.HttpError(405, "Method not allowed")
        val user = server.requireUser(request)
        val text = request.string("dataArray") ?: throw BackendServer.HttpError(400, "dataArray is required")
        val items = try {
            moshi.fromJson(text) as List<*>
        } catch (e: Exception) {
            throw BackendServer.HttpError(400, "dataArray must be a JSON array")
        }
        val byJob = items.filterIsInstance<Map<*, *>>().groupBy { it["job_id"]?.toString() }
        for ((jobId, given) in byJob) {
            val asked = jobId?.let { questions[it] } ?: throw BackendServer.HttpError(404, "Job has no screening questions")
            val chosen = given.associate { item ->
                (item["question_id"] as Number).toInt() to (item["option_id"] as? List<*>).orEmpty().map { (it as Number).toInt() }
            }
            check(asked, chosen)
            answers.add(Answers(user.id, jobId, chosen, withApplication = false))
        }
        return BackendServer.Reply(linkedMapOf("saved" to items.size))
    }
}
