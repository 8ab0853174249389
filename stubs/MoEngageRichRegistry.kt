// Stands in for the rich notification hook of MoEngage's push base module, which no registry serves.
package app.rich

import android.content.Context
import android.os.Bundle
import sdk.SdkInstance

/** The rich notification module's handler. */
interface RichNotificationHandler {
    fun isTemplateSupported(context: Context, payload: Any, sdkInstance: SdkInstance): Boolean
}

object RichNotificationRegistry {
    /** The rich notification module is not part of the app here, so there is no handler. */
    @JvmStatic
    val handler: RichNotificationHandler? = null

    /** Tells the rich notification module that a notification was handled; none is present. */
    @JvmStatic
    fun handleNotification(context: Context, payload: Bundle, sdkInstance: SdkInstance) {
    }
}
