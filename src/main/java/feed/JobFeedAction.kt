package feed

import android.view.View
import com.lanletra.jobs.ui.talrara.TalraRaFragment

/**
 * The search results' actions that take nothing, by [kind]: 4 is the search box's microphone
 * (a voice search); 2 is what the screen keeps lazily, the list's adapter. Kinds 0 and 1 are the
 * adapter's play-count and rebind hooks, which ask for nothing here.
 */
class JobFeedAction(private val fragment: TalraRaFragment, private val kind: Int) : () -> Any?, View.OnClickListener {

    override fun invoke(): Any? = when (kind) {
        4 -> TalraRaFragment.startVoiceSearch(fragment)
        2 -> fragment.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(com.lanletra.jobs.R.id.job_feed_recycler_view)?.adapter
        else -> null
    }

    override fun onClick(view: View) {
        invoke()
    }
}
