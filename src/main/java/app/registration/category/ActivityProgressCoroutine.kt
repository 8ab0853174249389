/*
 * After a one-second pause, sets the hosting RegistrationActivity to step 1 and calls
 * setStepProgress(2, 30); any other host activity is skipped.
 */
package app.registration.category

import com.lanletra.jobs.ui.registration.RegistrationActivity
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryDetailsPagerFragment
import kotlinx.coroutines.delay

suspend fun activityProgress(fragment: RegistrationCategoryDetailsPagerFragment) {
    delay(1000)
    (fragment.activity as? RegistrationActivity)?.setCurrentStep(1)
    (fragment.activity as? RegistrationActivity)?.setStepProgress(2, 30)
}
