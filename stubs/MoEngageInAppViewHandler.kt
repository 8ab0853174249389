// Stands in for the view handler of MoEngage's in-app module (ViewHandler: picks and shows a campaign), which no registry serves; it holds the log tag that its messages start with.
package app.task

/** Picks the campaign that suits a screen and shows it. */
class TaskHandler {
    @JvmField
    val logTag: Any = "InApp_7.1.0_ViewHandler"
}
