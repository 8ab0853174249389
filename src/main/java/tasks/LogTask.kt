package tasks

import android.os.Bundle
import app.models.AnalyticsEvent
import app.util.logEventWithDefaults
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.ui.applies.SimilarJobsNotificationFragment

/**
 * A log call that [owner] hands to its list; [kind] says which. Kind 15: a job row of the
 * similar-jobs notification page was seen.
 */
class LogTask(private val owner: Any, private val kind: Int) : (Job, Int) -> Unit {
    override fun invoke(job: Job, position: Int) {
        if (kind == 15) {
            val fragment = owner as SimilarJobsNotificationFragment
            val params = Bundle().apply {
                putString("job_id", job.id)
                putString("position", position.toString())
                putString("source", fragment.source)
            }
            fragment.context?.logEventWithDefaults(AnalyticsEvent.SIMILAR_JOBS_SHOWN, params)
        }
    }
}
