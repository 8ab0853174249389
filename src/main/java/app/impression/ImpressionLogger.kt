/*
 * Writes each job impression as its own JSON file in impressionDir and calls onOverflow once the
 * directory holds at least maxFiles files. impressionDir is lateinit, so it must be assigned
 * before logImpression runs. loggingEnabled switches the whole write off.
 */
package app.impression

import app.requestbody.ImpressionBody
import org.json.JSONObject
import java.io.File
import java.util.Date

object ImpressionLogger {


    lateinit var impressionDir: File
    lateinit var archiveDir: File

    var maxFiles: Long = 15

    var onOverflow: (() -> Unit)? = null

    var loggingEnabled: Boolean = true

    var sendEnabled: Boolean = true

    var onFlush: (() -> Unit)? = null

    var maxBatchSize = 15L

    var instance: ImpressionLogger? = null

    fun logImpression(impressionBody: ImpressionBody) {
        if (!loggingEnabled) return


        // Keys mirror the body's fields, except impressionType, which is fixed to job, and
        // typed_search_term, which takes typed_search_query.
        val json = JSONObject().apply {

            put("job_id", impressionBody.job_id)
            put("timestamp", impressionBody.timestamp)
            put("position", impressionBody.position)
            put("source", impressionBody.source)
            put("srp_type", impressionBody.srp_type)
            put("impressionType", "job")

             put("active_hr" , impressionBody.active_hr)
             put("high_demand" , impressionBody.high_demand)
             put("srp_audio_present" , impressionBody.srp_audio_present)
             put("search_type" , impressionBody.search_type)
             put("suggestion_position" , impressionBody.suggestion_position)
             put("search_term" , impressionBody.search_term)
             put("typed_search_term" , impressionBody.typed_search_query)
             put("search_source" , impressionBody.search_source)
             put("srp_score" , impressionBody.srp_score)
             put("top_match" , impressionBody.top_match)
             put("new_job" , impressionBody.new_job)
             put("srp_score" , impressionBody.srp_score)
            put("other_city" , impressionBody.other_city)
            put("paid_job" , impressionBody.paid_job)
            put("current_language" , impressionBody.current_language)

        }

        // Files are named by epoch milliseconds; when that name is taken, the next free
        // millisecond value is used instead.
        var stamp = Date().time
        var file = File(impressionDir, "$stamp.json")
        // createNewFile returns false when the name already exists, so the loop moves on: if
        // 500.json exists, 501.json is tried next.
        while (!file.createNewFile()) file = File(impressionDir, "${++stamp}.json")
        file.outputStream().use { it.write(json.toString().toByteArray()); it.close(); it.flush() }

        // listFiles returns null when the path is not a readable directory, which counts as zero.
        // The count covers every file there, not just this call's.
        val fileCount = (impressionDir.listFiles() ?: emptyArray()).size
        if (fileCount >= maxFiles) onOverflow?.invoke()
    }

    fun reset() {

    }

}
