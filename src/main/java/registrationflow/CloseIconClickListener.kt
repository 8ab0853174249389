package registrationflow

import android.view.View
import com.lanletra.jobs.ui.registration.RegistrationCategoryFragment

/** A chip's close icon on the RxJava categories step: kind 0 sends the picked roles, kind 1 shows more. */
class CloseIconClickListener(
    private val fragment: RegistrationCategoryFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            fragment.submitCategories()
        } else {
            fragment.nestedScrollView?.let { it.smoothScrollBy(0, it.height) }
        }
    }
}
