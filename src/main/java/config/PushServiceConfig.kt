/*
 * Groups caller-supplied push channel settings with a fixed token retry interval of 20; meta and
 * fcm may be reassigned.
 */
package config

class PushServiceConfig(
    var meta: NotificationConfig, val miPush: MiPushConfig,
    var fcm: ChannelConfig,
    val pushKit: QuestionItem
) {
    val tokenRetryInterval: Long = 20

    override fun toString(): String {
        return "(tokenRetryInterval=$tokenRetryInterval, meta=$meta, miPush=$miPush, fcm=$fcm, " +
            "pushKit=$pushKit)"
    }
}
