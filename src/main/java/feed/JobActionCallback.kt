package feed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.talrara.ItemCallbacks
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Job

/**
 * Opens the job a list row acts on in the job details screen (the main graph's jd destination),
 * with the list named by [source]: 4 is the notifications list. Nothing opens while the graph has
 * no such screen.
 */
class JobActionCallback(private val fragment: Fragment, private val source: Int) : ItemCallbacks {
    override fun onJobAction(job: Job, position: Int) {
        val navController = NavHostFragment.findNavController(fragment)
        if (navController.graph.findNode(R.id.jd) == null) return
        navController.navigate(
            R.id.jd,
            bundleOf("job" to job, "bundleFromPreviousPage" to bundleOf("source" to if (source == 4) "notification_nc" else null))
        )
    }
}
