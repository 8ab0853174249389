// Stands in for the controllers, repository and view handling of MoEngage's in-app module (com.moengage.inapp.internal), which no registry serves.
package app.inapp2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.executor.ExecutorProvider
import app.log.DeferredTask
import com.google.common.collect.c0_2
import inapp.model.Campaign
import inapp.model.NativePayload
import inapp.model.Payload
import action.CampaignAction
import actiontype.ActionType
import app.sdk.SdkInstance
import geometry.Dimensions
import inapp.nudge.view.BackKeyListener
import inapp.nudge.view.HtmlViewEngine
import inapp.nudge.view.ViewEngine
import meta.ViewCreationMeta
import java.util.WeakHashMap
import java.util.concurrent.ScheduledExecutorService

/** The in-app controller of one workspace. */
class InAppController(val sdkInstance: SdkInstance) {
    /** Whether a campaign is being shown now. */
    var activeState = false

    /** Runs delayed test campaigns; made when first needed. */
    var scheduledExecutor: ScheduledExecutorService? = null

    /** Puts campaign views on screen and keeps their auto-dismiss jobs. */
    val viewHandler = c0_2(sdkInstance)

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

    /**
     * Shows over [activity] the campaign of highest priority that is meant for it: one for this
     * screen (or for any screen), not expired, shown fewer times than its frequency cap, and not
     * on screen already. Its view goes up on the main thread, where the app's DeferredTask places it.
     */
    fun showInApp(activity: Activity) {
        val root = activity.window.decorView as? ViewGroup ?: return
        val campaign = InAppControllers.repository(activity, sdkInstance).campaignFor(activity) { id ->
            root.findViewWithTag<View>(id) != null
        } ?: return
        sdkInstance.logger.log(3) { "InApp_InAppController showInApp() : ${campaign.campaignId} on ${activity.javaClass.simpleName}" }
        val view = buildView(activity, campaign)
        val metrics = activity.resources.displayMetrics
        val meta = ViewCreationMeta(
            Dimensions(metrics.widthPixels, metrics.heightPixels), 0, View.generateViewId(),
            Dimensions(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        view.id = meta.viewId
        if (campaign is Payload) {
            // The view engine of its kind owns the view; its back key closes the campaign.
            val keyListener = if (campaign is NativePayload) {
                BackKeyListener(ViewEngine(activity, sdkInstance, campaign, meta), 1)
            } else {
                BackKeyListener(HtmlViewEngine(activity, sdkInstance, campaign, meta).also { it.containerLayout = view }, 0)
            }
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.setOnKeyListener(keyListener)
            // Once on screen it takes the focus, so that the back key reaches it.
            view.post { view.requestFocus() }
        }
        ExecutorProvider.handler.post(DeferredTask(viewHandler, activity, view, campaign, false))
    }

    /** The campaign's view: its text on a card across the top of the screen. */
    private fun buildView(activity: Activity, campaign: Campaign): RelativeLayout {
        val density = activity.resources.displayMetrics.density
        val text = TextView(activity).apply {
            text = campaign.text
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val padding = (16 * density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return RelativeLayout(activity).apply {
            tag = campaign.campaignId
            setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5))
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(text)
        }
    }

    /** Counts a show of [campaign] on [activity]. */
    fun trackShown(activity: Activity, campaign: Campaign) {
        activeState = true
        InAppControllers.repository(activity, sdkInstance).shown(campaign)
    }

    /** [campaign] left the screen. */
    fun onDismissed(campaign: Campaign) {
        activeState = false
        sdkInstance.logger.log(3) { "InApp_InAppController onDismissed() : ${campaign.campaignId}" }
    }
}

/**
 * Carries out the actions that a campaign's view asks for, over [activity]: DISMISS takes the view
 * off the screen and counts the campaign as dismissed.
 */
class ControllerWidgetCreator(private val activity: Activity, private val sdkInstance: SdkInstance) {
    fun performAction(view: View, payload: Payload, action: CampaignAction) {
        when (action.actionType) {
            ActionType.DISMISS -> {
                (view.parent as? ViewGroup)?.removeView(view)
                InAppControllers.getController(sdkInstance).viewHandler.onViewDismissed(payload)
            }
        }
    }
}

/** Watches the workspace's activities for screens to show campaigns on. */
class InAppLifecycleHandler(private val sdkInstance: SdkInstance) {
    fun attach(context: Context) {
        sdkInstance.logger.log(4) { "InApp_LifecycleHandler attach() : " }
    }
}

/**
 * The live campaigns of one workspace in one app process, as MoEngage's server hands them over
 * ([publish]), and how often each was shown.
 */
class InAppRepository(val sdkInstance: SdkInstance) {
    private val campaigns = ArrayList<Campaign>()
    private val shownCounts = HashMap<String, Long>()

    fun loadCampaigns() {}

    fun start() {}

    fun scheduleSync() {}

    /** A campaign that the server made live. */
    fun publish(campaign: Campaign) = synchronized(campaigns) {
        campaigns.removeAll { it.campaignId == campaign.campaignId }
        campaigns.add(campaign)
    }

    fun shown(campaign: Campaign) = synchronized(campaigns) {
        shownCounts[campaign.campaignId] = (shownCounts[campaign.campaignId] ?: 0L) + 1
    }

    /** The campaign of highest priority for [activity]'s screen that may show now. */
    fun campaignFor(activity: Activity, onScreen: (String) -> Boolean): Campaign? = synchronized(campaigns) {
        val now = System.currentTimeMillis()
        campaigns.filter { campaign ->
            val screen = campaign.meta.displayControl.rules?.screenName
            val cap = campaign.meta.deliveryControl.fcMeta.count
            (screen.isNullOrBlank() || screen == activity.javaClass.name || screen == activity.javaClass.simpleName) &&
                (campaign.meta.expiryTime <= 0 || campaign.meta.expiryTime > now) &&
                (cap <= 0 || (shownCounts[campaign.campaignId] ?: 0L) < cap) &&
                !onScreen(campaign.campaignId)
        }.maxByOrNull { it.meta.deliveryControl.priority }
    }
}

/** What the in-app module keeps for a workspace between screens. */
class InAppCache {
    /** Set while the app holds campaigns back from the screen; nothing sets it here. */
    @Volatile
    var isSuppressed = false
}

/** The log lines of the view handler [viewHandler]: [kind] 0 a campaign held back, 1 a failure. */
class ButtonTask(private val viewHandler: c0_2, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "InApp_ViewHandler addInAppToViewHierarchy() : in-apps are suppressed, cannot show."
        else -> "InApp_ViewHandler addInAppToViewHierarchy() : "
    }
}

object InAppControllers {
    private val controllers = HashMap<String, InAppController>()
    private val handlers = HashMap<String, InAppLifecycleHandler>()
    private val caches = HashMap<String, InAppCache>()

    /** By application: each run of the app has its own campaigns. */
    private val repositories = WeakHashMap<Context, InAppRepository>()

    @JvmStatic
    fun getInAppController(sdkInstance: SdkInstance): InAppController = controllerFor(sdkInstance)

    @JvmStatic
    fun getController(sdkInstance: SdkInstance): InAppController = controllerFor(sdkInstance)

    @JvmStatic
    fun getInstance(sdkInstance: SdkInstance): InAppController = controllerFor(sdkInstance)

    @JvmStatic
    fun controllerFor(sdkInstance: SdkInstance): InAppController = synchronized(controllers) {
        controllers.getOrPut(sdkInstance.instanceId) { InAppController(sdkInstance) }
    }

    @JvmStatic
    fun handlerFor(sdkInstance: SdkInstance): InAppLifecycleHandler = synchronized(handlers) {
        handlers.getOrPut(sdkInstance.instanceId) { InAppLifecycleHandler(sdkInstance) }
    }

    @JvmStatic
    fun getCache(sdkInstance: SdkInstance): InAppCache = synchronized(caches) {
        caches.getOrPut(sdkInstance.instanceId) { InAppCache() }
    }

    @JvmStatic
    fun repository(context: Context, sdkInstance: SdkInstance): InAppRepository = synchronized(repositories) {
        repositories.getOrPut(context.applicationContext) { InAppRepository(sdkInstance) }
    }
}

/** The in-app module's shared state; [lock] guards its clean-up. */
object InAppManager {
    @JvmField
    val lock = Any()

    /** Puts the campaign's [view] on top of the screen's [root]. */
    @JvmStatic
    fun attachView(root: FrameLayout, view: RelativeLayout, campaign: Campaign, isConfigChange: Boolean) {
        root.addView(view)
    }
}
