package app.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The dispatchers that work is launched on.
 */
object DispatcherHolder {

    /** Network and disk work: the shared IO pool. */
    @JvmStatic
    val background: CoroutineDispatcher
        get() = Dispatchers.IO

    /** The same IO pool, under the name the TAMO screening's submit reads. */
    @JvmStatic
    val io: CoroutineDispatcher
        get() = Dispatchers.IO

    /** A context of its own for a service's work: cancelling it ends only that work. */
    @JvmStatic
    fun get(): CoroutineContext = SupervisorJob() + Dispatchers.IO
}
