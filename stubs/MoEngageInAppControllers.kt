// Stands in for the controllers and repository of MoEngage's in-app module (com.moengage.inapp.internal), which no registry serves.
package app.inapp2

import android.content.Context
import sdk.SdkInstance
import java.util.concurrent.ScheduledExecutorService

/** The in-app controller of one workspace. */
class InAppController(val sdkInstance: SdkInstance) {
    /** Whether a campaign is being shown now. */
    var activeState = false

    /** Runs delayed test campaigns; made when first needed. */
    var scheduledExecutor: ScheduledExecutorService? = null

    /** Drops what was fetched for the last screen. */
    fun refresh() {
        sdkInstance.logger.log(4) { "InApp_InAppController refresh() : " }
    }

    /** Lets go of the shown campaign when the app opens again. */
    fun dispose(context: Context) {
        activeState = false
    }

    /** Shows the test campaign [campaignId]; with no in-app server here, none is fetched. */
    fun showTestInApp(context: Context, campaignId: String) {
        sdkInstance.logger.log(3) { "InApp_InAppController showTestInApp() : campaign $campaignId" }
    }
}

/** Watches the workspace's activities for screens to show campaigns on. */
class InAppLifecycleHandler(private val sdkInstance: SdkInstance) {
    fun attach(context: Context) {
        sdkInstance.logger.log(4) { "InApp_LifecycleHandler attach() : " }
    }
}

/** The campaigns of one workspace; the stand-in module fetches none. */
class InAppRepository(val sdkInstance: SdkInstance) {
    fun loadCampaigns() {}

    fun start() {}

    fun scheduleSync() {}
}

object InAppControllers {
    private val controllers = HashMap<String, InAppController>()
    private val handlers = HashMap<String, InAppLifecycleHandler>()
    private val repositories = HashMap<String, InAppRepository>()

    @JvmStatic
    fun getInAppController(sdkInstance: SdkInstance): InAppController = controllerFor(sdkInstance)

    @JvmStatic
    fun controllerFor(sdkInstance: SdkInstance): InAppController = synchronized(controllers) {
        controllers.getOrPut(sdkInstance.instanceId) { InAppController(sdkInstance) }
    }

    @JvmStatic
    fun handlerFor(sdkInstance: SdkInstance): InAppLifecycleHandler = synchronized(handlers) {
        handlers.getOrPut(sdkInstance.instanceId) { InAppLifecycleHandler(sdkInstance) }
    }

    @JvmStatic
    fun repository(context: Context, sdkInstance: SdkInstance): InAppRepository = synchronized(repositories) {
        repositories.getOrPut(sdkInstance.instanceId) { InAppRepository(sdkInstance) }
    }
}

/** The in-app module's shared state; [lock] guards its clean-up. */
object InAppManager {
    @JvmField
    val lock = Any()
}
