/*
 * Resets this handler's authorization state when its lifecycle stops. The three ValueHolder flags
 * return to their starting values, and any executor still running is shut down at once. A failure
 * during the reset is logged and not rethrown.
 */
package authorization

import android.content.Context
import java.util.concurrent.ScheduledExecutorService
import lifecycle.LifecycleListener
import sdk.SdkInstance
import state.ValueHolder

class AuthorizationHandler(
    context: Context,
    val sdkInstance: SdkInstance,
) : LifecycleListener {

    val tag = "Core_AuthorizationHandler"

    val attemptCount = ValueHolder(0)

    val isAuthorizing = ValueHolder(false)

    val isAuthorized = ValueHolder(false)

    var executor: ScheduledExecutorService? = null

    var pushToken: String? = null

    override fun stop(context: Context) {
        try {
            isAuthorized.set(false)
            isAuthorizing.set(false)
            attemptCount.set(0)
            // The mutable property is copied into a local so the null check and the shutdown act
            // on the same reference.
            val executorService = this.executor
            if (executorService != null && !executorService.isShutdown) {
                // shutdownNow interrupts running work and drops queued tasks instead of letting
                // them finish.
                executorService.shutdownNow()
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, AuthorizationLogTask(this, 10))
        }
    }
}
