package listeners

import android.view.View
import com.lanletra.jobs.ui.registration.RegistrationCategoryFragment

/** Focus on the job-role box collapses the app bar, leaving room for the suggestions. */
class SearchFocusChangeListener(private val fragment: RegistrationCategoryFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) fragment.appBarLayout?.setExpanded(false, true)
    }
}
