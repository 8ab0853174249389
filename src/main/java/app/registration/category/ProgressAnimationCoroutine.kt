/*
 * After one second, sets progress 0 to 100 and 2 to 0, then after another second sets 1 to 30.
 */
package app.registration.category

import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryAFragment
import kotlinx.coroutines.delay

suspend fun RegistrationCategoryAFragment.runProgressAnimation() {
    delay(1000)
    updateActivityProgress(0, 100)
    updateActivityProgress(2, 0)
    delay(1000)
    updateActivityProgress(1, 30)
}
