package actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.jobs.topmatch.TopJobsAdapter
import com.lanletra.jobs.data.entities.Job

/**
 * A tap on a job row; [kind] says which list. 8: the top-match list, told to the adapter's
 * listener with the row's position.
 */
class JobClickAction(
    val target: Any,
    val job: Job?,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind == 8) (target as TopJobsAdapter).listener?.onJobClick(job, holder.bindingAdapterPosition)
    }
}
