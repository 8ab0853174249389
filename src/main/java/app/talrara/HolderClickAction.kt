package app.talrara

import android.view.View
import app.config.AppPreferences
import app.util2.hideView

/**
 * The close buttons of the first job card's extras: kind 0 the partner tooltip card, any other
 * kind the LCS banner. The card is hidden and stays off.
 */
class HolderClickAction(
    private val adapter: TalraRaAdapter,
    private val holder: NudgeViewHolder,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                AppPreferences.isTalraRaTooltipShown = false
                holder.binding.includeTataMotorLayoutId.hideView()
            }
            else -> {
                AppPreferences.isLcsJobCardShown = false
                holder.binding.includeLcsLayout.hideView()
            }
        }
        adapter.notifyItemChanged(holder.absoluteAdapterPosition)
    }
}
