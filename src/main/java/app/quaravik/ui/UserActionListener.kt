package app.quaravik.ui

import app.models.Sentiment
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.network.responsebody.FFJob

/**
 * Takes what the buttons of an FFJ card do: the card's job (its sentiment set to APPLIED for an
 * apply or a call, READ for a hide), its FFJ entry, and [action]: APPLIED for an apply from the
 * bucket, null otherwise.
 */
interface UserActionListener {
    fun invoke(job: Job, ffJob: FFJob, action: Sentiment? = null)
}
