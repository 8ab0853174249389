// Stands in for the start-up jobs of MoEngage's core and MiPush SDKs, which no registry serves.
package runnables

import android.content.Context
import app.sdk.SdkInstance
import com.moengage.core.MoEngage
import com.xiaomi.channel.commonutils.android.Region
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * Kind 2 initialises an SDK instance; kind 7 registers the app with MiPush for a region.
 */
class SdkRunnable private constructor(
    private val kind: Int,
    private val context: Context,
    private val sdkInstance: SdkInstance?,
    private val region: Region?,
    private val appId: String?,
    private val appKey: String?
) : Runnable {

    constructor(
        sdkInstance: SdkInstance,
        initialiser: MoEngage.Initialiser,
        engage: MoEngage,
        context: Context,
        kind: Int
    ) : this(kind, context, sdkInstance, null, null, null)

    constructor(region: Region, context: Context, appId: String, appKey: String, kind: Int) :
        this(kind, context, null, region, appId, appKey)

    override fun run() {
        when (kind) {
            2 -> {
                val instance = sdkInstance ?: return
                instance.logger.log(3) {
                    "Core_MoEngageInitialiser initialiseSdk() : workspace ${instance.instanceId} initialised"
                }
            }

            else -> MiPushClient.registerPush(context, appId.orEmpty(), appKey.orEmpty(), region)
        }
    }
}
