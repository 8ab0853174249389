// Stands in for the action parser of MoEngage's push base module, which no registry serves.
package app.parser

import app.model.Action
import app.model.CopyAction
import org.json.JSONObject

class ActionParser(private val kind: Int) {
    /** Reads an action: "name" is its type and "value" its argument; null without a name. */
    fun parse(json: JSONObject): Action? {
        val type = json.optString("name")
        if (type.isBlank()) return null
        return if (type == "copy") CopyAction(type, json, json.optString("value")) else Action(type, json)
    }
}
