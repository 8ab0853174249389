/*
 * Holds two job-card actions, picked by which public constructor is used: the (job, fragment)
 * order builds kind 0 and the (fragment, job) order builds kind 1. Kind 0 counts the action in
 * shared preferences and submits an initial feedback record for the job through the fragment's
 * view model. It then restores the visible card's scale and alpha, refreshes the fragment's state
 * when the adapter is empty, and rewrites the position title. Kind 1 logs an impression event with
 * the job and bucket ids. Both kinds return Unit.
 */
package app.quaravik.ui

import androidx.recyclerview.widget.RecyclerView
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEvent
import com.google.android.material.card.MaterialCardView
import com.lanletra.jobs.data.entities.InitialFeedback
import com.lanletra.jobs.data.network.responsebody.FFJob
import com.lanletra.jobs.ui.quaravik.FFJFragment
import app.quaravik.ui.JobCardViewHolder as FFJViewHolder

/**
 * Keeping this constructor private limits kind to the 0 or 1 that the two public constructors
 * pass.
 */
class FeedbackAction private constructor(private val job: FFJob, private val fragment: FFJFragment, private val kind: Int) : Function0<Any?> {
    constructor(job: FFJob, fragment: FFJFragment) : this(job, fragment, 0)
    constructor(fragment: FFJFragment, job: FFJob) : this(
        job, fragment, 1
    )

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Reads the count, adds one and writes it back; a missing key starts from zero, so
                // the first action stores 1.
                val actionedJobs = AppPreferences.getPrefs().getInt("ffj_actioned_jobs", 0) + 1
                val editor = AppPreferences.getPrefs().edit()
                editor.putInt("ffj_actioned_jobs", actionedJobs)
                editor.apply()
                // job.job?.id.toString() yields the text "null" when the job or its id is null, so
                // a record is still submitted.
                fragment.hrFeedbackViewModel.submitFeedback(
                    InitialFeedback(
                        "GET_HELP_NUDGE",
                        job.job?.id.toString(),
                        true,
                        "JD",
                        "application"
                    )
                )
                ((fragment.binding.viewPagerFFJ as RecyclerView)
                    .findViewHolderForAdapterPosition(fragment.layoutManager.findFirstVisibleItemPosition()
                    ) as FFJViewHolder?)?.let { holder ->
                        holder.binding.apply {
                            jobContent.scaleX = 1.0f
                            jobContent.scaleY = 1.0f
                            (jobCard as MaterialCardView).alpha = 1f
                        }
                    }

                val adapter = fragment.adapter
                if (adapter.itemCount == 0) {
                    // showIntro is cleared before updateState so that the state refresh sees it
                    // already off.
                    fragment.showIntro = false
                    fragment.updateState()
                }
                // Update title
                fragment.binding.titleText.text = String.format(
                    "%02d/%02d",
                    fragment.layoutManager.findFirstVisibleItemPosition() + 1,
                    adapter.itemCount
                )
            }
            else -> {
                // Throws if the binding has not been initialised yet
                fragment.binding
                logEvent(
                    fragment,
                    AnalyticsEvent.QUARAVIK_IMPRESSION,
                    EventParams.of(
                        Pair("job_id", job.jobId),
                        Pair("bucket_id", job.bucketId),
                    ),
                )
            }
        }
        return Unit
    }
}
