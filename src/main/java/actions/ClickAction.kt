package actions

import android.view.View
import app.jobs.topmatch.TopJobsAdapter

/** A tap on a list's control; [kind] says which. 22: the top-match list's footer chip, told to the adapter's callback. */
class ClickAction(val target: Any, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind == 22) (target as TopJobsAdapter).callback?.onResult(view)
    }
}
