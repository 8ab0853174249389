/*
 * Handles clicks on the success fragment, with mode choosing the action. Mode 0 navigates up. Any
 * other value logs a TM_SHARE event tagged "success_share" and launches PeldeRaSuccessCoroutine on
 * the main dispatcher in the application scope.
 */
package app.di

import android.view.View
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logFragmentEvent
import com.lanletra.jobs.JobSeekerApplication
import com.lanletra.jobs.PeldeRaSuccessFragment
import app.navigation.NavigationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SuccessClickListener(
    private val fragment: PeldeRaSuccessFragment,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // mode selects which button this listener serves
        if (mode == 0) {
            NavigationUtils.findNavController(fragment).navigateUp()
        } else {
            val analytics = EventParams.bundleOf("button" to "success_share")
            fragment.logFragmentEvent(AnalyticsEvent.TM_SHARE, analytics)
            // Uses the application scope rather than a fragment-bound one, and nothing is launched
            // if appScope is null.
            JobSeekerApplication.appScope?.launch(Dispatchers.Main) {
                // The coroutine object is invoked as a CoroutineScope receiver function, with the
                // launching scope passed as the receiver.
                @Suppress("UNCHECKED_CAST") (PeldeRaSuccessCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            }
        }
    }
}
