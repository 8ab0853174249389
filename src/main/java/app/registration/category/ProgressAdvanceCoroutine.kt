package app.registration.category

import com.lanletra.jobs.ui.registration.RegistrationActivity
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryDetailsPagerFragment
import kotlinx.coroutines.delay

/**
 * For tab t, this completes step t+1 and resets step t+3. After one second it shows step t+2 at 30
 * and makes t+1 current. For example, t=0 sets step 1 to 100, step 3 to 0, then step 2 to 30.
 */
suspend fun progressAdvance(fragment: RegistrationCategoryDetailsPagerFragment, currentSelectedTab: Int) {
    // progress of the finished step is completed and the step after the next one is reset
    fragment.updatePageProgress(currentSelectedTab + 1, 100)
    fragment.updatePageProgress(currentSelectedTab + 2 + 1, 0)
    delay(1000)
    fragment.updatePageProgress(currentSelectedTab + 1 + 1, 30)
    (fragment.activity as? RegistrationActivity)?.setCurrentStep(currentSelectedTab + 1)
}
