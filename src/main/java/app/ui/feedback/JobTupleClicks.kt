package app.ui.feedback

import android.os.Bundle
import app.talrara.ItemCallbacks
import com.lanletra.jobs.data.entities.Job

/**
 * A similar-jobs row's tap as the post-application page takes it: [open] gets the job details'
 * arguments (the job, and that it came from the similar jobs at that position).
 */
fun JobTupleClickHandler(open: (Bundle) -> Unit): ItemCallbacks = object : ItemCallbacks {
    override fun onJobAction(job: Job, position: Int) {
        open(Bundle().apply {
            putParcelable("job", job)
            putBundle("bundleFromPreviousPage", Bundle().apply {
                putBoolean("from_similar_jobs", true)
                putString("job_position", position.toString())
            })
        })
    }
}
