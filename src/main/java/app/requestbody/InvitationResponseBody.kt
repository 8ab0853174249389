/*
 * Carries a reply to a job invitation: the job id, whether the user is going, whether a call was
 * received and an optional reason. Equality, hashing and toString cover all four fields, and null
 * counts as a value of its own.
 */
package app.requestbody

class InvitationResponseBody(
        val job_id : String?,
        val is_going : Boolean? = null,
        val call_received : Boolean? = null,
        val reason_text : String? = null
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvitationResponseBody) return false

        if (job_id != other.job_id) return false
        if (is_going != other.is_going) return false
        if (call_received != other.call_received) return false
        if (reason_text != other.reason_text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = job_id?.hashCode() ?: 0
        result = 31 * result + (is_going?.hashCode() ?: 0)
        result = 31 * result + (call_received?.hashCode() ?: 0)
        // Each null field adds 0 before the next multiply by 31, which keeps hashCode consistent
        // with equals.
        result = 31 * result + (reason_text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InvitationResponseBody(job_id=$job_id, is_going=$is_going, call_received=$call_received, reason_text=$reason_text)"
    }

}
