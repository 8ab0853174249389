// Stands in for the push helper of MoEngage's push base module (com.moengage.pushbase.internal), which no registry serves.
package app.events2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import sdk.SdkInstance

object PushHelper {

    /** Push works while the workspace and its push module are enabled. */
    @JvmStatic
    fun isPushEnabled(sdkInstance: SdkInstance): Boolean =
        sdkInstance.config.isAppEnabled && sdkInstance.config.moduleStatus.isPushEnabled

    /** Turns push on for the workspace; the stand-in SDK registers for no token. */
    @JvmStatic
    fun enablePush(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log(3) { "PushBase_PushHelper enablePush() : " }
    }

    /** Null, empty and whitespace-only text are blank. */
    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("coupon code", text))
    }
}
