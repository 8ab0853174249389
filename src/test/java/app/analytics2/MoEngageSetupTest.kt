package app.analytics2

import android.app.Application
import app.db.update.SdkConfiguration
import app.push2.AnalyticsFactory
import app.push2.PushActionHandler
import app.push2.PushTask
import app.sdk.AppCredentials
import app.sdk.SdkInstance
import android.os.Looper
import com.google.common.collect.c0_2
import com.moengage.core.MoEngage
import lifecycle.ProcessLifecycle
import org.robolectric.Shadows.shadowOf
import runnables.SdkRunnable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import threading.ThreadProvider
import tracking.DataCenter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The MoEngage set-up that initSdks runs: the builder's app id and the push tasks it queues. */
@RunWith(RobolectricTestRunner::class)
class MoEngageSetupTest {

    @Test
    fun builderTakesTheAppIdFromTheStringResource() {
        val application = RuntimeEnvironment.getApplication() as Application
        val builder = c0_2(application, DataCenter.DATA_CENTER_3)
        assertFalse((builder.c as String).isBlank())
        assertEquals(builder.c, (builder.d as SdkConfiguration).appId)
    }

    @Test
    fun pushTaskRecordsTheOptInOnTheInstancesController() {
        val application = RuntimeEnvironment.getApplication() as Application
        val sdkInstance = SdkInstance(AppCredentials("TEST_APP"), SdkConfiguration("TEST_APP"), ThreadProvider.create())
        val handler = PushActionHandler(sdkInstance, 0)
        val done = CountDownLatch(1)
        handler.sdkInstance.taskHandler.submitRunnable(Runnable {
            PushTask(application, handler, 1).run()
            done.countDown()
        })
        done.await(5, TimeUnit.SECONDS)
        assertEquals(true, AnalyticsFactory.create(sdkInstance).pushOptIn)
    }

    @Test
    fun startUpPiecesRunOnTheMainThread() {
        val application = RuntimeEnvironment.getApplication() as Application
        val builder = c0_2(application, DataCenter.DATA_CENTER_3)
        val engage = MoEngage(builder)
        val sdkInstance = SdkInstance(AppCredentials("START_APP"), builder.d as SdkConfiguration, ThreadProvider.create())
        SdkRunnable(sdkInstance, MoEngage.b, engage, application, 2).run()
        AnalyticsFactory.create(sdkInstance).registerApplicationCallbacks(application)
        ProcessLifecycle.register(application)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
