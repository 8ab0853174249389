// Stands in for the log messages of MoEngage's core controller, which no registry serves.
package app.push2

/** The message logged when a job of [controller] cannot be queued; [kind] names the job. */
class ControllerMessage(private val controller: AnalyticsController, private val kind: Int) : () -> String {
    override fun invoke(): String = "Core_CoreController ${controller.sdkInstance.instanceId} : job $kind could not be queued"
}
