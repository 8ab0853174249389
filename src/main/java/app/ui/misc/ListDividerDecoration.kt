/*
 * Reserves and paints horizontal dividers under RecyclerView items. getItemOffsets gives the first
 * item the default_40dp dimension as extra bottom space, gives the last item no offset at all, and
 * gives every other item the divider's intrinsic height. onDraw then paints the drawable along
 * each visible child's bottom edge.
 */
package app.ui.misc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R

class ListDividerDecoration(private val ctx: Context, private val divider: Drawable) :
    RecyclerView.ItemDecoration() {
    private val mBounds = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // A view with no adapter position gives -1, which is not 0, so it takes the else branch.
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == 0) {
            // Adds to the existing bottom value instead of replacing it.
            outRect.bottom = outRect.bottom + ctx.resources.getDimensionPixelSize(R.dimen.default_40dp)
        } else {
            // At the item count minus one, every offset is cleared, so no divider space is kept there.
            if (adapterPosition == state.itemCount - 1) {
                outRect.setEmpty()
                return
            }
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        }
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (parent.layoutManager == null) {
            return
        }
        // The save and restore pair keeps the padding clip from leaking into later drawing on this
        // canvas.
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding, dividers stay inside the padded area; otherwise they span the full
        // width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom,
            )
        } else {
            right = parent.width
            left = 0
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY lets the divider follow a child while it animates.
            val bottom = mBounds.bottom + Math.round(child.translationY)
            // The first visible child gets a zero-height band; for the others, a bottom of 300 and
            // a height of 2 give a top of 298.
            val top = if (i == 0) bottom else bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }
}
