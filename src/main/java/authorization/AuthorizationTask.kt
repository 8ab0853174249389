/*
 * Runs an authorization step in one of two modes. Mode 1 only schedules a mode-2 copy of this task
 * on the SDK's task handler. Mode 2 reads the owner's push token, SDK instance and network config,
 * then logs.
 */
package authorization

import config.NetworkRequestConfig as NetworkConfig
import app.task.Job2 as Job
import logging.Logger

class AuthorizationTask(
    val owner: AuthorizationHandler,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            1 -> {
                // The job wraps a new mode-2 task for the same owner, so the real work runs later
                // on the task handler, not on the caller's thread.
                owner.sdkInstance.taskHandler.submit(Job("DEVICE_NETWORK_AUTHORIZATION", true, AuthorizationTask(owner, 2)))
            }

            else -> {
                val pushToken = owner.pushToken
                val sdkInstance = owner.sdkInstance
                (sdkInstance.initConfig.network as NetworkConfig).networkAuthorizationConfig
                Logger.print(sdkInstance.logger, 2, AuthorizationLogTask(owner, 5), 2)
            }
        }
    }

}
