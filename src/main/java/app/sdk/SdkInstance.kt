package app.sdk

import app.db.update.SdkConfiguration
import threading.ThreadProvider

/** One SDK workspace set up in this process: its credentials, configuration, task handler and logger. */
class SdkInstance(
    val instanceMeta: AppCredentials,
    val initConfig: SdkConfiguration,
    val taskHandler: ThreadProvider,
) {
    val instanceId: String
        get() = instanceMeta.appId

    val logger = SdkLogger(instanceId)
}
