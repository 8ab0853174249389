// Stands in for the report batching of MoEngage's core SDK (ReportsHandler, its batch helper and log messages), which no registry serves.
package app.log

import android.content.Context
import app.sdk.SdkInstance
import app.sdk.SyncSettings

/** Batches the workspace's tracked data and sends it; the stand-in SDK reaches no server, so nothing is sent. */
class LogDispatcher(val sdkInstance: SdkInstance) {
    val batchHelper = BatchHelper(sdkInstance)

    /** Sends the batches; true when nothing is left to send (always, here). */
    fun report(context: Context, fromBackground: Boolean): Boolean = true

    /** Groups what was tracked since the last batch. */
    fun prepare(context: Context) {
        sdkInstance.logger.log { "Core_ReportsHandler batchData() : ${sdkInstance.instanceId}" }
    }

    /** Sends the batches made by [prepare], as a foreground sync. */
    fun finish(context: Context) {
        report(context, false)
    }
}

/** Groups tracked data into batches. */
class BatchHelper(private val sdkInstance: SdkInstance) {
    fun setup(context: Context, syncSettings: SyncSettings) {
        sdkInstance.logger.log { "Core_BatchHelper setup() : batch size ${syncSettings.batchSize}" }
    }
}

/** The log lines of [dispatcher]'s report set-up: [kind] 4 the start, 5 a failure. */
class AnimationUpdateListener(private val dispatcher: LogDispatcher, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        4 -> "Core_ReportsHandler syncData() : ${dispatcher.sdkInstance.instanceId}"
        else -> "Core_ReportsHandler syncData() : failed"
    }
}
