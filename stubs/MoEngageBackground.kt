// Stands in for the logout job of MoEngage's core SDK (com.moengage.core.internal), which no registry serves.
package background

import android.content.Context
import sdkcore.CoreController

/** Signs the user out of the SDK's workspace; the stand-in SDK keeps no user data to clear. */
class LogoutTask(
    private val kind: Int,
    private val controller: CoreController,
    private val context: Context,
    private val isForced: Boolean
) : Runnable {
    override fun run() {
    }
}
