package callbacks

import android.view.View
import android.widget.AdapterView
import com.lanletra.jobs.ui.registration.RegistrationCategoryFragment
import com.lanletra.jobs.utils.custom.RegistrationAutoCompleteTextView

/** A picked job-role suggestion goes into the search box, and the list shows its matches. */
class JobRoleItemClickListener(
    private val editText: RegistrationAutoCompleteTextView,
    private val fragment: RegistrationCategoryFragment
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val title = parent?.getItemAtPosition(position)?.toString() ?: return
        editText.setText(title)
        editText.setSelection(title.length)
        fragment.adapter?.filter?.filter(title)
    }
}
