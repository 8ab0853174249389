/*
 * Holds one job impression with its applies_tab and from_reco values, plus read-only camelCase
 * getters over them. Equality and hashing cover job_id, position, applies_tab and from_reco but
 * leave out timestamp. Repeated impressions of one job at one position, differing only in time,
 * therefore compare equal.
 */
package app.requestbody

class ResponseJobImpressionBody(
    var job_id: String? = null,
    var timestamp: Long? = null,
    var position: Int? = null,
    var applies_tab: String? = null,
    var from_reco: Boolean? = null
) {
    /** The same values as job_id, applies_tab and from_reco. */
    val jobId: String? get() = job_id
    val appliesTab: String? get() = applies_tab
    val fromReco: Boolean? get() = from_reco

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResponseJobImpressionBody

        if(job_id!=other.job_id)
            return false;

        if(position!=other.position)
            return false

        if(applies_tab!=other.applies_tab)
            return false

        if(from_reco!=other.from_reco)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = job_id?.hashCode() ?: 0
        // Adds position as its raw Int: a null job_id with position 4 gives 4 before the last two
        // fields are mixed in.
        result = 31 * result + (position ?: 0)
        result = 31 * result + (applies_tab?.hashCode() ?: 0)
        result = 31 * result + (from_reco?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResponseJobImpressionBody(job_id=$job_id, timestamp=$timestamp, position=$position, applies_tab=$applies_tab, from_reco=$from_reco)"
    }


}
