// Stands in for the instance registry and controller of MoEngage's core SDK (com.moengage.core.internal), which no registry serves.
package sdkcore

import sdktasks.TaskHandler

/** One initialised SDK workspace: the handler its jobs run on and its logger. */
class SdkConfig(@JvmField val taskHandler: TaskHandler, @JvmField val logger: SdkLogger)

/** Logs at a level, with the error and a message built only when it is written. */
class SdkLogger {
    fun log(level: Int, t: Throwable, message: () -> String) {
        android.util.Log.println(if (level <= 1) android.util.Log.ERROR else android.util.Log.INFO, "MoEngage", message() + ": " + t)
    }
}

/** The workspaces that the SDK initialised; the SDK does not run here, so there is none. */
object SdkRegistry {
    @JvmStatic
    val defaultConfig: SdkConfig? = null
}

/** The core controller of one workspace. */
class CoreController(@JvmField val config: SdkConfig)

/** Hands out one controller a workspace. */
object ControllerProvider {
    private val controllers = HashMap<SdkConfig, CoreController>()

    @JvmStatic
    fun getController(config: SdkConfig): CoreController = synchronized(controllers) {
        controllers.getOrPut(config) { CoreController(config) }
    }
}

/** The message logged when a job of [controller] fails to be scheduled; [kind] names the job. */
class LogoutErrorMessage(private val controller: CoreController, private val kind: Int) : () -> String {
    override fun invoke(): String = "Core_CoreController logoutUser(): kind $kind"
}
