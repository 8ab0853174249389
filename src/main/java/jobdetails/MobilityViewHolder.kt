/*
 * Binds the mobility card of a job: a bus row and a metro row are each shown with a formatted,
 * highlighted location, or hidden when that location is null. The two checks are independent, so a
 * job may show both, one or neither row.
 */
package jobdetails

import android.support.v4.media.b_2
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util2.hideView
import app.util2.showView
import com.google.android.material.card.MaterialCardView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Job
import views.highlightText

class MobilityViewHolder(
    val binding: b_2,
) : RecyclerView.ViewHolder(binding.b as MaterialCardView) {
    fun bind(job: Job?) {
        // A null job leaves the card as it was last bound.
        if (job == null) return

        when {
            // Each branch either shows or hides its row, because a recycled holder may still show
            // the row from a previously bound job.
            job.mobility?.busLocation != null -> {
                (binding.c as ConstraintLayout).showView()
                val bus = (binding.b as MaterialCardView).context.getString(R.string.near_bus_metro_placeholder, job.mobility!!.busLocation)
                (binding.h as TextView).text = (binding.b as MaterialCardView).context.highlightText(bus, job.mobility!!.busLocation)
            }
            else -> {
                (binding.c as ConstraintLayout).hideView()
            }
        }

        when {
            job.mobility?.metroLocation != null -> {
                (binding.g as ConstraintLayout).showView()
                val metro = (binding.b as MaterialCardView).context.getString(R.string.near_bus_metro_placeholder, job.mobility!!.metroLocation)
                (binding.i as TextView).text = (binding.b as MaterialCardView).context.highlightText(metro, job.mobility!!.metroLocation)
            }
            else -> {
                (binding.g as ConstraintLayout).hideView()
            }
        }
    }
}
