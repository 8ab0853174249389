package feed

import com.lanletra.jobs.ui.talrara.TalraRaFragment

/** The list's feedback and promoted-job hooks on the search results; this build's rows raise neither. */
class JobFeedItemListener(private val fragment: TalraRaFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}
