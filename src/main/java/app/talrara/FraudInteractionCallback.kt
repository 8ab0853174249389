package app.talrara

import com.lanletra.jobs.ui.talrara.TalraRaFragment

/**
 * Hears the fraud sheet close over the search results (mode 5): the rows are drawn again, so that
 * the fraud banner row reads the reset session count.
 */
class FraudInteractionCallback(private val fragment: TalraRaFragment, private val mode: Int) : () -> Unit {
    override fun invoke() {
        fragment.talraRaAdapter?.notifyDataSetChanged()
    }
}
