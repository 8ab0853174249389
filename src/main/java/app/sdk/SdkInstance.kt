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

    /** The workspace's settings from the server. */
    val config = RemoteSdkConfig()

    /** The handler that the SDK's modules queue their jobs on: the same as [taskHandler]. */
    val taskManager: ThreadProvider
        get() = taskHandler
}
