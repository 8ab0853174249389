// Stands in for the configuration classes of MoEngage's core and push SDKs (com.moengage.core.config), which no registry serves.
package config

import com.moengage.pushbase.activities.PushTracker
import com.moengage.pushbase.internal.activity.PermissionActivity

/** How push notifications look: icons and accent colour (resource ids, -1 for none) and behaviour. */
class NotificationConfig(
    val smallIcon: Int,
    val largeIcon: Int,
    val notificationColor: Int,
    val isMultipleNotificationInDrawerEnabled: Boolean,
    val isBuildingBackStackEnabled: Boolean,
    val isLargeIconDisplayEnabled: Boolean
) {
    override fun toString(): String {
        return "(smallIcon=$smallIcon, largeIcon=$largeIcon, notificationColor=$notificationColor, " +
            "isMultipleNotificationInDrawerEnabled=$isMultipleNotificationInDrawerEnabled, " +
            "isBuildingBackStackEnabled=$isBuildingBackStackEnabled, isLargeIconDisplayEnabled=$isLargeIconDisplayEnabled)"
    }
}

/** The set-up of push through Firebase Cloud Messaging; the SDK registers for a token itself. */
class ChannelConfig {
    override fun toString(): String = "()"
}

/** The set-up of push through Huawei's push kit, which this app does not use. */
class QuestionItem {
    override fun toString(): String = "()"
}

/** The SDK's logging: the level (1 error to 5 verbose) and whether release builds log too. */
class InAppConfig(val level: Int, val isEnabledForReleaseBuild: Boolean) {
    override fun toString(): String = "(level=$level, isEnabledForReleaseBuild=$isEnabledForReleaseBuild)"
}

/** The SDK's defaults. */
object FilterItemHolder {
    /** The SDK's own activities, on which no in-app message is shown. */
    @JvmStatic
    val defaultActivityNames: Set<String> = setOf(
        PushTracker::class.java.name,
        PermissionActivity::class.java.name
    )
}
