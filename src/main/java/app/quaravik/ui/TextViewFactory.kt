/*
 * Builds the views a ViewSwitcher swaps between: each call makes a new white, bold, 16sp TextView,
 * centred both ways, with the fragment's activity as context. requireActivity throws if the
 * fragment is not attached when a view is made.
 */
package app.quaravik.ui

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import com.lanletra.jobs.ui.quaravik.FFJFragment

class TextViewFactory(
    private val fragment: FFJFragment
) : ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        return TextView(fragment.requireActivity()).apply {
            setTextColor(Color.WHITE)
            typeface = Typeface.create("casual", Typeface.BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }
    }
}
