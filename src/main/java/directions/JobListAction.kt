package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanletra.jobs.R

/**
 * Directions to the job list behind the global FFJ action. Each setter returns the same object, so
 * calls chain; a value never set goes out as its default (false, 0 or null).
 */
class JobListAction : NavDirections {
    private val values = HashMap<String, Any?>()

    fun setMatched(matched: Boolean): JobListAction = apply { values["is_matched_state"] = matched }

    fun setThroughNotification(throughNotification: Boolean): JobListAction =
        apply { values["through_notification"] = throughNotification }

    fun setSource(source: String?): JobListAction = apply { values["source"] = source }

    fun setJobId(jobId: Int): JobListAction = apply { values["job_id"] = jobId }

    fun setBucketId(bucketId: String?): JobListAction = apply { values["bucket_id"] = bucketId }

    override val actionId: Int
        get() = R.id.action_global_FFJFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("is_matched_state", values["is_matched_state"] as Boolean? ?: false)
            putBoolean("through_notification", values["through_notification"] as Boolean? ?: false)
            putString("source", values["source"] as String?)
            putInt("job_id", values["job_id"] as Int? ?: 0)
            putString("bucket_id", values["bucket_id"] as String?)
        }

    override fun equals(other: Any?): Boolean =
        other is JobListAction && values == other.values

    override fun hashCode(): Int = 31 * actionId + values.hashCode()

    override fun toString(): String = "JobListAction(actionId=$actionId){$values}"
}
