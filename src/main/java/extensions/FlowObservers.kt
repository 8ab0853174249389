package extensions

import androidx.fragment.app.Fragment
import flows.collectLifecycleFlow
import kotlinx.coroutines.flow.Flow

/** Hands each value of [flow] to [action] while the fragment's view is at least started. */
fun <T> Fragment.observeFlow(flow: Flow<T>, action: (T) -> Unit) = collectLifecycleFlow(flow) { action(it) }
