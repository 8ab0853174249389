package flows

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] while the fragment's view is at least started: collection stops when the view
 * goes below STARTED, starts again when it comes back and ends with the view.
 */
fun <T> Fragment.collectLifecycleFlow(flow: Flow<T>, collect: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { collect(it) }
        }
    }
}

/** Collects [flow] while the fragment's view is at least started, as [collectLifecycleFlow]. */
fun <T> Fragment.collectFlow(flow: Flow<T>, collect: suspend (T) -> Unit) = collectLifecycleFlow(flow, collect)

/** Collects [flow] while the fragment's view is at least started, under the name the profile's sheets call it. */
fun <T> Fragment.collectWithLifecycle(flow: Flow<T>, collect: suspend (T) -> Unit) = collectLifecycleFlow(flow, collect)
