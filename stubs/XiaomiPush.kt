// Stands in for Xiaomi's MiPush SDK (com.xiaomi.mipush.sdk), which no registry serves.
package com.xiaomi.mipush.sdk

import android.content.Context
import com.xiaomi.channel.commonutils.android.Region

class MiPushCommandMessage(
    val command: String?,
    val resultCode: Long,
    val commandArguments: List<String>?,
) {
    override fun toString(): String = "command={$command}, resultCode={$resultCode}, commandArguments={$commandArguments}"
}

object MiPushClient {
    /** No MiPush server is reached here, so no app is ever registered and no region is known. */
    @JvmStatic
    fun getAppRegion(context: Context): String? = null

    /** Registers the app for push in [region]; with no MiPush server here, nothing answers. */
    @JvmStatic
    fun registerPush(context: Context, appId: String, appKey: String, region: Region?) {
    }
}
