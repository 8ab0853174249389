package com.lanletra.jobs.ui.quaravik

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScaleLayoutManager(context: Context): LinearLayoutManager(context, VERTICAL, false) {

    val shrinkRatio = 0.15f     // fraction by which a view far from the centre is shrunk
    val falloffRatio = 0.9f      // fraction of half the height over which the scale falls off

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation != VERTICAL) return 0

        // Children are rescaled after the scroll so they are measured at their new positions; the
        // scrolled distance is returned unchanged.
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)

        val midPoint = height / 2.0f
        val d0 = 0.0f
        val d1 = falloffRatio * midPoint
        val s0 = 1.0f
        val s1 = 1.0f - shrinkRatio

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != null) {
                val childMidPoint = (child.top + getBottomDecorationHeight(child) + child.bottom - getTopDecorationHeight(child)) / 2.0f
                val d = kotlin.math.min(d1, kotlin.math.abs(midPoint - childMidPoint))       // d won't exceed d1
                // Scale drops linearly from 1 at the centre to 0.85 at 0.9 × half-height and stays
                // there beyond it. With height 1000, d1 is 450, and a child 225 px off-centre
                // scales to 0.925.
                val scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0)
                val scaleNum = scale.toDouble()
                // Scales of 0.97 and above (d up to about 0.2·d1) snap to full size.
                // Scales below 0.97 are kept as computed.
                val finalScale = if(scaleNum >= 0.97){
                    1f
                } else {
                    scale
                }
                child.scaleX = finalScale
                child.scaleY = finalScale
            }
        }
        return scrolled
    }
}
