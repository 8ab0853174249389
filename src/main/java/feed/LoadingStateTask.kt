package feed

import androidx.appcompat.widget.Toolbar
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Started in the view's scope as a search begins: the list goes back to its top, so the new
 * results show from their first job under the loading title.
 */
class LoadingStateTask(private val fragment: TalraRaFragment, private val completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val view = fragment.view ?: return Unit
        view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.job_feed_recycler_view)?.scrollToPosition(0)
        view.findViewById<Toolbar>(R.id.toolbar)?.title = fragment.getString(R.string.loading)
        return Unit
    }
}
