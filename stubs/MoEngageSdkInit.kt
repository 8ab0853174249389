// Stands in for the log messages of MoEngage's core SDK initialiser, which no registry serves.
package sdkinit

import app.sdk.SdkInstance
import com.moengage.core.MoEngage

private const val TAG = "Core_MoEngageInitialiser"

/** A step of initialisation: 1 started, 2 done, 3 failed to log. */
class SdkStep(private val step: Int, private val initialiser: MoEngage.Initialiser) : () -> String {
    override fun invoke(): String = when (step) {
        1 -> "$TAG initialiseSdk() : initialisation started"
        2 -> "$TAG initialiseSdk() : initialisation completed"
        else -> "$TAG initialiseSdk() : "
    }
}

/** About [sdkInstance]: 0 it was set up before, 1 its configuration. */
class SdkTask(
    private val initialiser: MoEngage.Initialiser,
    private val sdkInstance: SdkInstance,
    private val kind: Int
) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "$TAG initialiseSdk() : Sdk already initialised for workspace ${sdkInstance.instanceId}"
        else -> "$TAG initialiseSdk() : config: ${sdkInstance.initConfig}"
    }
}
