/*
 * Marks page currentSelectedTab+1 complete, waits a second, then sets the next page to 30 and the
 * activity step to currentSelectedTab+1. For example, tab 2 updates pages 3 and 4 and sets step 3.
 */
package app.registration.category

import com.lanletra.jobs.ui.registration.RegistrationActivity
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryDetailsPagerFragment
import kotlinx.coroutines.delay

suspend fun progressComplete(fragment: RegistrationCategoryDetailsPagerFragment, currentSelectedTab: Int) {
    // progress of the finished step is completed
    fragment.updatePageProgress(currentSelectedTab + 1, 100)
    delay(1000)
    fragment.updatePageProgress(currentSelectedTab + 2, 30)
    (fragment.activity as? RegistrationActivity)?.setCurrentStep(currentSelectedTab + 1)
}
