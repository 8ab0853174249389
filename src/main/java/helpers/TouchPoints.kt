package helpers

import java.util.Locale

/**
 * The form in which a first touch point is sent: its words joined by underscores, upper case, so
 * "deeplink" becomes "DEEPLINK" and "push notification" "PUSH_NOTIFICATION".
 */
fun formatTouchPoint(touchPoint: String): String =
    touchPoint.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.joinToString("_").uppercase(Locale.ROOT)
