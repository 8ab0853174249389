// Stands in for the handler of MoEngage's rich notification module (com.moengage.richnotification.internal).
package com.moengage.richnotification.internal

class RichNotificationHandlerImpl {
    @JvmField
    val tag: String = "RichPush_RichNotificationHandlerImpl"
}
