package app.db.update

import app.logout.AppMode
import config.ActivityOptOutConfig
import config.ChannelConfig
import config.InAppConfig
import config.MiPushConfig
import config.NetworkAuthorizationConfig
import config.NetworkDataSecurityConfig
import config.NetworkRequestConfig
import config.NotificationConfig
import config.PushServiceConfig
import config.QuestionItem

/** The set-up of one SDK workspace; a debuggable build reports to "<appId>_DEBUG". */
class SdkConfiguration(var appId: String) {
    /** Push: the notifications' look (no icons or colour until the app sets them) and the channels. */
    val push = PushServiceConfig(
        NotificationConfig(-1, -1, -1, false, true, true),
        MiPushConfig(),
        ChannelConfig(),
        QuestionItem()
    )

    /** Logging: info and up, in debuggable builds only. */
    var inApp = InAppConfig(3, false)

    /** The activities on which no in-app message is shown. */
    var inAppOptOut = ActivityOptOutConfig(null)

    val integrationPartner = AppMode.NONE

    /** Network: no request encryption, no authorization token. */
    val network = NetworkRequestConfig(NetworkDataSecurityConfig(false), NetworkAuthorizationConfig())

    override fun toString(): String {
        return "(appId='$appId', push=$push, inApp=$inApp, inAppOptOut=$inAppOptOut, integrationPartner=$integrationPartner)"
    }
}
