/*
 * Bridges app data to an optional in-app messaging module. The singleton tries once to create the
 * module's handler, and each method then works only while that handler exists. Callers can turn
 * stored campaign metadata into a JSON-backed binding, set up the controller and the campaign
 * repository, pass app-open events to the controller, and clear module data under the manager's
 * shared lock.
 */
package app.inapp

import android.content.Context
import app.campaign.CampaignState
import app.campaign.DisplayControl
import app.campaign.FrequencyCap
import app.campaign.InAppCampaign
import app.campaign.PriorityMeta
import app.campaign.ScreenContext
import app.logging.InAppCleaner
import app.logging2.AppLogger
import app.bindings.ChipFooterBinding
import app.sdk.InAppV2Meta
import app.sdk.SdkInstance
import app.inapp2.InAppControllers
import app.inapp2.InAppManager
import com.moengage.inapp.internal.InAppHandlerImpl
import dimensions.InAppType
import org.json.JSONException
import org.json.JSONObject

object InAppHelper {
    /**
     * Set in init; each method below checks it and does nothing, or returns null, while it is
     * null.
     */
    var handler: InAppHandlerImpl? = null

    // The handler stays null when the in-app module can't be created.
    init {
        try {
            // Created by reflection, so a failure to load or build the class arrives as a
            // Throwable and is caught below.
            handler = InAppHandlerImpl::class.java.newInstance()
        } catch (t: Throwable) {
            AppLogger.log {
                "InApp module not available"
            }
        }
    }

    /**
     * Only the campaign id, time and priority come from the metadata; the other campaign fields
     * get empty strings, zeros, -1, nulls and InAppType.GENERAL. JSON building can throw
     * JSONException to the caller.
     */
    @Throws(JSONException::class)
    fun buildInAppData(inAppV2Meta: InAppV2Meta): ChipFooterBinding? {
        handler?.let {
            val campaign = InAppCampaign(
                inAppV2Meta.campaignId,
                "", inAppV2Meta.campaignTime, 0L,
                DisplayControl(
                    ScreenContext(null, null),
                    -1L,
                ),
                "", PriorityMeta(inAppV2Meta.priority, FrequencyCap(0L, 0L, false)), null, null, null,
                null, InAppType.GENERAL, null,
            )
            val sourceClick = inAppV2Meta.showCount
            // Divides by 1000 to turn milliseconds into seconds; a whole-number value of 90500
            // becomes 90.
            val sourceRating = inAppV2Meta.lastShowTimeMillis / 1000
            // Only a status of exactly 1 counts as clicked; 0, 2 or any other value gives false.
            val sourceTimeNano = inAppV2Meta.clickStatus == 1
            val campaignState = CampaignState(sourceClick, sourceRating, sourceTimeNano)
            val campaignJson = InAppCampaign.toJson(campaign)
            val campaignState2 = JSONObject()
                .put("show_count", sourceClick)
                .put("last_show_time", sourceRating)
                .put("is_clicked", sourceTimeNano)
            return ChipFooterBinding(
                6, campaignJson, campaignState2,
            )
        }
        // Reached only when the handler is null.
        return null
    }

    fun dispose(context: Context) {
        handler?.run {
            // Holding InAppManager.lock keeps the clear from running alongside other code that
            // locks on the same object.
            synchronized(InAppManager.lock) {
                AppLogger.log {
                    "Clearing in-app data"
                }
                InAppCleaner.clear(InAppManager)
            }
        }
    }

    fun initialise(context: Context, sdkInstance: SdkInstance) {
        // Order: mark the controller inactive and refresh it, attach the handler for the context,
        // then load campaigns, start the repository and schedule its sync.
        handler?.run {
            val controller = InAppControllers.controllerFor(sdkInstance)
            controller.sdkInstance.logger.log {
                "Cleaning in-inApp"
            }
            controller.activeState = false
            controller.refresh()
            InAppControllers.handlerFor(controller.sdkInstance).attach(context)
            val repository = InAppControllers.repository(context, controller.sdkInstance)
            repository.sdkInstance.logger.log {
                "Starting timer & fetching campaigns for campaign repository"
            }
            repository.loadCampaigns()
            repository.start()
            repository.scheduleSync()
        }
    }

    fun onAppOpen(context: Context, sdkInstance: SdkInstance) {
        // Does nothing without a handler; otherwise the controller for this instance receives
        // dispose with the context.
        handler?.let {
            val controller = InAppControllers.controllerFor(sdkInstance)
            controller.sdkInstance.logger.log {
                "processing on app open."
            }
            controller.dispose(context)
        }
    }
}
