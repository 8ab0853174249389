// Stands in for the install/update job of MoEngage's core SDK, under the renamed name androidx.emoji2.text.o_2 that the app calls.
package androidx.emoji2.text

import android.content.Context
import app.logout.UserStatus
import app.push2.AnalyticsController

/** Tracks that this launch follows an install or an update of the app. */
class o_2(
    private val controller: AnalyticsController,
    private val context: Context,
    private val status: UserStatus,
    private val kind: Int
) : Runnable {
    override fun run() {
        controller.sdkInstance.logger.log(3) { "Core_CoreController trackInstallOrUpdate() : $status" }
    }
}
