// Stands in for the log messages of MoEngage's core SDK controller, which no registry serves.
package app.push2

import app.sdk.SdkInstance

/** A log line about [sdkInstance]: [kind] 1 the background sync of its data. */
class SdkLogMessage(private val sdkInstance: SdkInstance, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        1 -> "Core_CoreController syncData() : ${sdkInstance.instanceId}"
        else -> "Core_CoreController : ${sdkInstance.instanceId}"
    }
}
