// Stands in for the base action model of MoEngage's in-app module (com.moengage.inapp.internal.model.actions.Action), which no registry serves.
package inapp.model.actions

/** An action that a campaign's widget runs, of the kind [actionType]. */
open class Action(val actionType: String) {
    override fun toString(): String = "Action(actionType=$actionType)"
}
