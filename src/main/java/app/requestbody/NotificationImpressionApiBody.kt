/*
 * Wraps a list of notification impressions, and equality and hashing pass to the list. The list
 * compares its elements with NotificationImpressionBody equals.
 */
package app.requestbody

class NotificationImpressionApiBody(private val notifications: List<NotificationImpressionBody>?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationImpressionApiBody) return false

        if (notifications != other.notifications) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0 through Kotlin's nullable hashCode.
        return notifications.hashCode()
    }

    override fun toString(): String {
        return "NotificationImpressionAPIBody(notifications=$notifications)"
    }


}
