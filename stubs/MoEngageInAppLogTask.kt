// Stands in for the log messages of MoEngage's in-app models, which no registry serves.
package inapp.nudge.view

/** The message logged when a model of kind [kind] cannot be written as JSON. */
class LogTask(private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        23 -> "InApp_PriorityMeta toJson() : "
        25 -> "InApp_FrequencyCapMeta toJson() : "
        26 -> "InApp_Rules toJson() : "
        else -> "InApp toJson() : kind $kind"
    }
}
