/*
 * Bundles several fragment callbacks into one Function0, chosen by an integer kind. Kinds 0, 1, 3,
 * 5 and any unlisted value return fields from the fragment's navigation arguments, kind 2 builds a
 * ScaleLayoutManager, and kinds 4 and 6 run resetPosition. resetPosition switches on the same
 * kind. Kind 4 nudges the list by 100 pixels and jumps back to the top. Other kinds restore the
 * visible card's scale and alpha, slide the fragment out when the adapter is empty, and rewrite
 * the position title.
 */
package app.quaravik.ui

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.lanletra.jobs.ui.quaravik.FFJFragment
import com.lanletra.jobs.ui.quaravik.ScaleLayoutManager
import app.quaravik.ui.JobCardViewHolder as FFJViewHolder

class FFJFragmentAction(private val fragment: FFJFragment, private val kind: Int) : Function0<Any?> {
    /**
     * Kinds 4 and 6 return Unit, because that is what resetPosition returns.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            fragment.navArgs.source
        }
        1 -> {
            fragment.navArgs.isMatchedState
        }
        2 -> {
            ScaleLayoutManager(fragment.requireContext())
        }
        3 -> {
            fragment.navArgs.matchedJobId
        }
        4 -> {
            resetPosition()
        }
        5 -> {
            fragment.navArgs.bucketId
        }
        6 -> {
            resetPosition()
        }
        else -> {
            fragment.navArgs.throughNotification
        }
    }

    fun resetPosition() {
        when (kind) {
            4 -> {
                (fragment.binding.viewPagerFFJ as RecyclerView).scrollBy(0, 100)
                (fragment.binding.viewPagerFFJ as RecyclerView).scrollToPosition(0)
            }
            else -> {
                ((fragment.binding.viewPagerFFJ as RecyclerView)
                    .findViewHolderForAdapterPosition(fragment.layoutManager.findFirstVisibleItemPosition()
                    ) as FFJViewHolder?)?.let { holder ->
                        holder.binding.apply {
                            // Undoes any shrink or fade left on the card that is now first
                            // visible, so it shows at full size.
                            jobContent.scaleX = 1.0f
                            jobContent.scaleY = 1.0f
                            (jobCard as MaterialCardView).alpha = 1f
                        }
                    }
                val adapter = fragment.adapter
                if (adapter.itemCount == 0) {
                    fragment.slideOut()
                }
                // Update title
                fragment.binding.titleText.text = String.format(
                    "%02d/%02d",
                    fragment.layoutManager.findFirstVisibleItemPosition() + 1,
                    adapter.itemCount)
            }
        }
    }
}
