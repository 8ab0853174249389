package feed

import com.lanletra.jobs.ui.talrara.TalraRaFragment

/** The list's value-changed hook on the search results (kind 0); this build's rows raise none. */
class JobFeedListener(private val fragment: TalraRaFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}
