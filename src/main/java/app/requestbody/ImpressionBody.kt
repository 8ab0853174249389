/*
 * Holds one job impression as mutable nullable fields, and several flags default to false rather
 * than null. Equality and hashing depend only on job_id and position, so two records that differ
 * in timestamp, source or any search field count as the same impression. toString still prints
 * every field.
 */
package app.requestbody

class ImpressionBody(
    var job_id: String? = null,
    var timestamp: Long? = null,
    var position: Int? = null,
    var source: String? = null,
    var srp_type: String? = null,
    var active_hr: Boolean? = false,
    var high_demand: Boolean? = false,
    var srp_audio_present: Boolean? = false,
    var search_type: String? = null,
    var search_term: String? = null,
    var search_source: String? = null,
    var suggestion_position: Int? = null,
    var typed_search_query: String? = null,
    var srp_score: Float? = null,
    var other_city: Boolean? = null,
    var top_match: Boolean? = false,
    var new_job: Boolean? = false,
    var paid_job: Boolean? = false,
    var current_language: String?=null
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a plain
        // ImpressionBody, even when job_id and position match.
        if (javaClass != other?.javaClass) return false

        other as ImpressionBody

        if(job_id!=other.job_id)
            return false;

        if(position!=other.position)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = job_id?.hashCode() ?: 0
        // Uses the Int position itself as its hash: a null job_id with position 3 gives 31 * 0 + 3
        // = 3.
        result = 31 * result + (position ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImpressionBody(job_id=$job_id, timestamp=$timestamp, position=$position, source=$source, srp_type=$srp_type, active_hr=$active_hr, high_demand=$high_demand, srp_audio_present=$srp_audio_present, search_type=$search_type, search_term=$search_term, search_source=$search_source, suggestion_position=$suggestion_position, typed_search_query=$typed_search_query, srp_score=$srp_score, other_city=$other_city, top_match=$top_match, new_job=$new_job, paid_job=$paid_job, current_language=$current_language)"
    }


}
