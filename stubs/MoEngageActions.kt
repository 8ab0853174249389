// Stands in for the action models of MoEngage's push base module (com.moengage.pushbase.model.action), which no registry serves.
package app.model

import org.json.JSONObject

/** An action of a push message: its [type] and the JSON it was read from. */
open class Action(val type: String, val payload: JSONObject) {
    override fun toString(): String = "Action(type='$type', payload=$payload)"
}

/** Copies [text] to the clipboard. */
class CopyAction(type: String, payload: JSONObject, val text: String) : Action(type, payload)
