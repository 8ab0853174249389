package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The lifecycle scope of an owner, launching the coroutine bodies written as Java classes. */
object LifecycleScopes {

    /** The scope that lives as long as [owner]'s lifecycle. */
    @JvmStatic
    fun of(owner: LifecycleOwner): Scope = Scope(owner.lifecycleScope)

    class Scope(private val scope: CoroutineScope) {
        /** Launches [block], a suspend body on the scope (a SuspendLambda taking scope and continuation). */
        @Suppress("UNCHECKED_CAST")
        fun launch(block: Function2<*, *, *>): Job = scope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }
}
