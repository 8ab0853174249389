package callbacks

import android.view.KeyEvent
import android.widget.TextView
import app.bottomsheets.KeyboardUtils
import com.lanletra.jobs.ui.registration.RegistrationCategoryFragment
import com.lanletra.jobs.utils.custom.RegistrationAutoCompleteTextView

/** The keyboard's search key on the job-role box: the list shows the matches and the keyboard goes. */
class SearchEditorActionListener(
    private val editText: RegistrationAutoCompleteTextView,
    private val fragment: RegistrationCategoryFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        fragment.adapter?.filter?.filter(editText.text?.toString()?.trim())
        KeyboardUtils.hideKeyboard(fragment.context, editText)
        return true
    }
}
