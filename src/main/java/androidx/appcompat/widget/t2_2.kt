package androidx.appcompat.widget

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.talrara.ConstraintViewHolder
import com.lanletra.jobs.R

/**
 * A layout-change listener whose [kind] picks what a layout does. 3: the results' bus and metro
 * row underlines its title once the title is laid out, sized to the title's measured width.
 */
class t2_2(private val owner: Any, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (kind) {
            3 -> {
                v?.removeOnLayoutChangeListener(this)
                val holder = owner as ConstraintViewHolder
                val drawable = ResourcesCompat.getDrawable(holder.binding.root.context.resources, R.drawable.ic_underline_new_dashboard, null)
                drawable?.setBounds(0, 0, holder.binding.textMetro.measuredWidth, drawable.intrinsicHeight)
                holder.binding.textMetro.setCompoundDrawables(null, null, null, drawable)
            }
        }
    }
}
