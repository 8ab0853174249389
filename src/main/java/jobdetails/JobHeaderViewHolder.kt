/*
 * Binds the job details header row, filling a greeting from the first space-separated word of the
 * stored user name and routing two image taps to the adapter's back and share handlers.
 */
package jobdetails

import android.support.v4.media.b_2
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppPreferences
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Job
import strings.formatName
import extensions.setOnClickAction

class JobHeaderViewHolder(
    val adapter: JobDetailsAdapter,
    val binding: b_2,
) : RecyclerView.ViewHolder(binding.a()) {

    fun bind(job: Job?) {

        // A null job returns before any view is touched, so a recycled holder keeps its earlier
        // text and click actions.
        if (job == null) {
            return
        }

        (binding.i as AppCompatTextView).text = itemView.context.getString(R.string.for_s, AppPreferences.getName()?.split(" ")?.get(0)?.formatName())

        (binding.c as ImageView).setOnClickAction { adapter.onBackClick() }
        (binding.h as ImageView).setOnClickAction { adapter.onShareJDClick() }
    }
}
