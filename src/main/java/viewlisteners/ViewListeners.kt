package viewlisteners

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Focus on a screen's search box. Kind 3 (the search results) opens the box's suggestions as it
 * gains focus; other kinds keep the default.
 */
class SearchFocusListener(private val fragment: Fragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (kind == 3 && hasFocus && fragment.isAdded && view is AutoCompleteTextView && (view.adapter?.count ?: 0) > 0) {
            view.showDropDown()
        }
    }
}

/** A toolbar's navigation icon: kind 7 (the search results) goes back to the page before. */
class ToolbarNavigationListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 7) fragment.findNavController().navigateUp()
    }
}
