/*
 * A Runnable that carries one of two jobs, chosen by the constructor that built it and recorded in
 * kind. The website path attaches a campaign view to the activity's root frame, schedules its auto
 * close and tracks that it was shown, unless the cache reports suppression. The inline path sets
 * up batching from config and stores whether report succeeded. It skips that work if the SyncFlags
 * flag is set or the result already succeeded, and then counts down the latch. Arguments live in
 * five untyped fields that run casts back, so each constructor's field order must match its
 * branch.
 */
package app.log

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.sync.SyncFlags as PermissionUtils
import app.executor.ExecutorProvider
import app.inapp2.ButtonTask
import app.inapp2.InAppControllers
import app.inapp2.InAppManager
import app.logging2.AppLogger
import app.push2.AnalyticsFactory
import app.push2.SdkLogMessage
import app.sdk.SdkInstance
import app.sync.SyncResult
import app.work.DismissTask
import com.google.common.collect.c0_2
import inapp.model.Campaign
import java.util.concurrent.CountDownLatch

class DeferredTask : Runnable {

    companion object {
        const val INLINE_ONLY = 0
        const val ALLOW_WEBSITE = 1
    }

    /**
     * Sets kind to ALLOW_WEBSITE. The five fields hold the destination, activity, layout, campaign
     * and a flag that, when true, skips shown-tracking.
     */
    constructor(dest:c0_2, activity:Activity, mainLayout:RelativeLayout, campaign:Campaign, mLogBuffer:Boolean){
        this.kind=ALLOW_WEBSITE
        this.mDrawerToggle=dest
        this.mCacheVersionKey=activity
        this.mLogAdapter=mainLayout
        this.mLogcatLoader=campaign
        this.mParseEnabled=mLogBuffer
    }

    /**
     * Sets kind to INLINE_ONLY. The fields hold the sync result, SDK instance, context, the flag
     * passed to report, and the latch to release.
     */
    constructor(
        dest:SyncResult,
        mUserId:SdkInstance,
        applicationContext: Context,
        eventEnabled:Boolean,
        mRequestorId:CountDownLatch
    ){
        this.kind=INLINE_ONLY
        this.mDrawerToggle=dest
        this.mCacheVersionKey=mUserId
        this.mLogAdapter=applicationContext
        this.mLogcatLoader=eventEnabled
        this.mParseEnabled=mRequestorId
    }

    private val kind:Int
    private val mDrawerToggle: Any
    private val mCacheVersionKey:Any
    private val mLogAdapter: Any
    private val mLogcatLoader: Any
    private val mParseEnabled:Any

    override fun run() {
        when(kind){
            ALLOW_WEBSITE->{
                val dest=(mDrawerToggle as c0_2)
                val mUserId=(mCacheVersionKey as Activity)
                val applicationContext=(mLogAdapter as RelativeLayout)
                val requestorId=(mLogcatLoader as Campaign)
                val eventEnabled=(mParseEnabled as Boolean)
            // Any throwable from the display steps is logged and swallowed, so this branch never
            // rethrows.
            try {
                // When suppressed, nothing is attached and only a log message is written.
                if (InAppControllers.getCache(dest.c as SdkInstance).isSuppressed) {
                    InAppControllers.getCache(dest.c as SdkInstance)
                    (dest.c as SdkInstance).logger.log(message = ButtonTask(dest, 0))
                } else {
                    // The view goes into the content view's root view; if that is not a
                    // FrameLayout, the cast throws and the error is caught below.
                    val v = mUserId.window.decorView.findViewById<View>(android.R.id.content).rootView as FrameLayout
                    InAppManager.attachView(v, applicationContext, requestorId, eventEnabled)

                    //Code for auto close
                    if (requestorId.dismissInterval > 0) {
                        // dismissInterval is in seconds, so 5 posts the task 5000 ms later; zero
                        // or a negative value schedules no auto close.
                        val dismissTask = DismissTask(v, applicationContext, dest, mUserId, requestorId)
                        (dest.b as MutableMap<Any, Any>)[requestorId.campaignId] = dismissTask
                        ExecutorProvider.handler.postDelayed(dismissTask, (requestorId.dismissInterval * 1000))
                    }
                    if (!eventEnabled) {
                        InAppControllers.getController(dest.c as SdkInstance).trackShown(mUserId, requestorId)
                    }
                }
            } catch (t: Throwable) {
                (dest.c as SdkInstance).logger.log(1, t, ButtonTask(dest, 1))
            }
        }
            INLINE_ONLY->{
                val dest=(mDrawerToggle as SyncResult)
                val mUserId=(mCacheVersionKey as SdkInstance)
                val requestorId=(mLogAdapter as Context)
                val eventEnabled=(mLogcatLoader as Boolean)
                val mRequestorId=(mParseEnabled as CountDownLatch)
                AppLogger.print(message = SdkLogMessage(mUserId, 1))
                // The latch below is counted down whether or not this block runs, which releases
                // whoever awaits it.
                if (!PermissionUtils.dynamiteInitDone) {
                    if (!dest.isSuccessful) {
                        val g=AnalyticsFactory.getLogDispatcher(mUserId)
                        // A thrown error stores false, so a later run with the same result tries
                        // again.
                        dest.isSuccessful = try {
                            g.sdkInstance.logger.log(message = AnimationUpdateListener(g, 4))
                            val config= AnalyticsFactory.getConfig(requestorId, g.sdkInstance)
                            g.batchHelper.setup(requestorId, config.syncSettings)
                            g.report(requestorId, eventEnabled)
                        } catch (t: Throwable) {
                            AppLogger.print(1, t, AnimationUpdateListener(g, 5))
                            false
                        }
                    }
                }

                (mRequestorId as CountDownLatch).countDown()
            }
        }
    }

}
