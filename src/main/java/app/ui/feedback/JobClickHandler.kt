/*
 * Turns a tap on a job row into the owning adapter's onJobClick callback, passing the job and the
 * row's position at tap time.
 */
package app.ui.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.data.entities.Job

class JobClickHandler(
    private val owner: RecyclerView.Adapter<*>,
    private val job: Job,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Kind 0 assumes a SimilarJobsAdapter with a LinearViewHolder, and any other kind assumes
        // the notification adapter and holder; a mismatch throws ClassCastException, and null
        // callbacks make the tap a no-op.
        when (kind) {
            0 -> {
                val callbacks = (owner as SimilarJobsAdapter).itemCallbacks
                if (callbacks != null) {
                    callbacks.onJobClick(job, (holder as LinearViewHolder).absoluteAdapterPosition)
                }
            }
            else -> {
                val callbacks = (owner as SimilarJobsNotificationAdapter).itemCallbacks
                if (callbacks != null) {
                    callbacks.onJobClick(job,
                        (holder as SimilarJobsNotificationViewHolder).absoluteAdapterPosition)
                }
            }
        }
    }
}
