/*
 * Caches one PelroTroController and one PushAmpSyncData for each app id taken from an SDK
 * instance's init config. A lookup reads the map first. Only on a miss does it take the class-wide
 * lock, check the map again and build the value. This way, concurrent misses for one app id end up
 * with the same instance.
 */
package pelrotro

import android.content.Context
import app.push2.AnalyticsFactory
import core.storage.StorageFactory
import sdk.SdkInstance
import localstorage.StorageHandler
import remoterequest.RequestExecutor
import apirequest.ApiRequestHandler
import syncdata.PushAmpSyncData

internal object PelroTroControllerRegistry {

    private val controllers = mutableMapOf<String, PelroTroController>()
    private val handlers = mutableMapOf<String, PushAmpSyncData>()


    fun getController(sdkInstance: SdkInstance): PelroTroController {
        return controllers[sdkInstance.initConfig.appId] ?: synchronized(PelroTroControllerRegistry::class.java) {
            (controllers[sdkInstance.initConfig.appId] ?: PelroTroController(sdkInstance))
                .also { controllers[sdkInstance.initConfig.appId] = it }
        }
    }


    fun getHandler(context: Context, sdkInstance: SdkInstance): PushAmpSyncData {
        return handlers[sdkInstance.initConfig.appId] ?: synchronized(PelroTroControllerRegistry::class.java) {
            (handlers[sdkInstance.initConfig.appId] ?: prepareHandler(context, sdkInstance))
                .also { handlers[sdkInstance.initConfig.appId] = it }
        }
    }

    /**
     * Wires storage, authorization, a request handler and an executor for the given SDK instance
     * into a new PushAmpSyncData. It is called only under the lock when no handler is cached.
     */
    private fun prepareHandler(context: Context, sdkInstance: SdkInstance): PushAmpSyncData {

        val storageHandler = StorageHandler(context, StorageFactory.create(context, sdkInstance),
            sdkInstance)
        val authorizationHandler = AnalyticsFactory.getAuthorizationHandler(context, sdkInstance)
        val apiRequestHandler = ApiRequestHandler(sdkInstance, authorizationHandler)
        val requestExecutor = RequestExecutor(sdkInstance, apiRequestHandler)
        return PushAmpSyncData(storageHandler, requestExecutor, sdkInstance)
    }
}
