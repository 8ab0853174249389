/*
 * Computes half of the list height left after subtracting a fixed card dimension, then uses it as
 * top space for position 0 and as bottom space for the last position, and zeroes both for every
 * other item.
 */
package app.quaravik.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R

// Pads the first and last items so that they sit in the vertical centre of the list
class CenteredItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = (parent.height - parent.context
            .resources
            .getDimensionPixelSize(R.dimen.default_335dp)) / 2
        val adapterCount = parent.adapter?.itemCount ?: -1

        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.top = pos
            }

            adapterCount - 1 -> {
                // With an empty adapter this branch matches NO_POSITION (-1), which the guard
                // skips; a one-item list takes the first branch, so it gets top space but no
                // bottom space.
                if (adapterCount > 0)
                    outRect.bottom = pos
            }

            else -> {
                outRect.top = 0
                outRect.bottom = 0
            }
        }
    }
}
