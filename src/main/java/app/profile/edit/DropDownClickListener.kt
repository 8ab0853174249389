/*
 * Opens the drop-down list of the wrapped auto-complete field when invoked; the argument must be a
 * View or the cast throws.
 */
package app.profile.edit

import android.view.View
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView
import kotlin.jvm.internal.Lambda

class DropDownClickListener(val view: JHAutoCompleteTextView, val kind: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    private fun showDropDown(it: View) {
        view.showDropDown()
    }

    override fun invoke(value: Any?) {
        showDropDown(value as View)
    }
}
