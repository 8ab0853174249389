// Stands in for the action types of MoEngage's in-app module (ActionType), which no registry serves.
package actiontype

/** What a campaign's action does. */
enum class ActionType {
    DISMISS
}
