// Stands in for the action handler of MoEngage's in-app module (ActionHandler), which no registry serves; it holds the log tag that its messages start with.
package app.inapp2

/** Runs the actions of a campaign's widgets. */
class FilterItemHolder {
    @JvmField
    val logTag = "InApp_7.1.0_ActionHandler"
}
