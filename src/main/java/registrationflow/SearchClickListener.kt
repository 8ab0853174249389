package registrationflow

import android.view.View
import com.lanletra.jobs.ui.registration.RegistrationCategoryFragment

/** A tap on the job-role search box collapses the app bar, leaving room for the suggestions. */
class SearchClickListener(private val fragment: RegistrationCategoryFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.appBarLayout?.setExpanded(false, true)
    }
}
