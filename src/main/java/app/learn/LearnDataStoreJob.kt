/*
 * Watches the learn-feedback flag from the fragment's data-store view model and opens the feedback
 * screen when the flag is true. It is shaped as a suspend block that takes a scope, so it can be
 * passed to a coroutine launch, and it ignores both the scope and the extra continuation argument.
 */
package app.learn

import androidx.navigation.ActionOnlyNavDirections
import app.navigation.NavigationUtils
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.learn.LearnFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LearnDataStoreJob(
    private val fragment: LearnFragment,
) : suspend (CoroutineScope) -> Unit {

    /** The form that a coroutine launch takes as its block. */
    constructor(fragment: LearnFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val showFeedbackFlow = fragment.dataStoreViewModel.showLearnFeedback()
        // collectLatest cancels a still-running block when a newer value arrives, false values do
        // nothing, and collection lasts until the calling coroutine is cancelled.
        showFeedbackFlow.collectLatest { showFeedback ->
            if (showFeedback) {
                val dest = NavigationUtils.navController(fragment).currentDestination
                // Only navigate while the learn screen is the current destination
                if (dest != null && dest.id == R.id.learnFragment) {
                    NavigationUtils.navController(fragment).navigate(
                        ActionOnlyNavDirections(R.id.action_learnFragment_to_learnFeedbackFragment)
                    )
                }
            }
        }
    }
}
