// Stands in for the log messages of MoEngage's in-app HTML view engine, which no registry serves.
package controller

import android.view.KeyEvent
import inapp.nudge.view.HtmlViewEngine

/** The log line of a key [event] ([keyCode]) reaching [owner]'s view. */
class KeyEventLogTask(
    private val owner: HtmlViewEngine,
    private val keyCode: Int,
    private val event: KeyEvent,
    private val kind: Int
) : () -> String {
    override fun invoke(): String = "${owner.tag} onKey() : keyCode: $keyCode, action: ${event.action}"
}
