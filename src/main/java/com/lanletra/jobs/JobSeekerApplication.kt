package com.lanletra.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.WorkerFactory
import app.analytics2.initSdks
import app.config.AppPreferences
import app.di.ApplicationStartupCoroutine
import app.di.AppsFlyerInitCoroutine
import app.di.AttributionListener
import app.di.DeviceCacheInitializer
import app.di.EventDispatcher
import app.di.GeneratedApplication
import app.di.ImpressionWorkerScheduler
import app.di.startupCoroutine
import app.remoteconfig.RemoteConfig
import app.util.AnalyticsSink
import app.eventlog.EventBatchInserter
import app.eventlog.EventLogger
import app.eventlog.EventLogConfigBuilder
import eventlog.EventFileStore
import app.impression.ImpressionLogger
import impression.SeekhoImpressionLogger
import java.io.File
import coil.ImageLoader
import com.lanletra.jobs.data.repository.CoreRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * The application. GeneratedApplication fills the injected fields from the app-wide component
 * before onCreate runs the startup work on appScope.
 */
class JobSeekerApplication : GeneratedApplication(), Configuration.Provider {

    lateinit var moshi: Moshi
    lateinit var coreRepository: CoreRepository
    lateinit var httpClient: OkHttpClient
    lateinit var workerFactory: WorkerFactory

    /** The remote configuration in force; updated when a fresh one is fetched. */
    val configState = MutableLiveData<Any?>()

    /** Application-wide state and one-off events that screens observe. */
    val appState = MutableLiveData<Any?>()
    val applicationEvent = MutableLiveData<Any?>()

    val imageLoader: ImageLoader by lazy { ImageLoader.Builder(this).okHttpClient(httpClient).build() }

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    /** The JSON object [json] as a map; no JSON gives an empty map. */
    fun jsonToMap(json: String?): Map<String, Any?> {
        if (json.isNullOrBlank()) return emptyMap()
        val mapType = Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
        return moshi.adapter<MutableMap<String, Any?>>(mapType).fromJson(json) ?: emptyMap()
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // The stores are attached before anything reads them; they load in the background.
        AppPreferences.preferences = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE)
        RemoteConfig.preferences = getSharedPreferences(REMOTE_CONFIG_PREFERENCES, MODE_PRIVATE)
        AnalyticsSink.dispatcher = EventDispatcher(this)
        // The event log's shared configuration, whose common properties each new session renews.
        EventLogConfigBuilder(this).build()
        // Where the job and video impressions wait for their workers to send them.
        ImpressionLogger.impressionDir = File(filesDir, "impressions").apply { mkdirs() }
        SeekhoImpressionLogger.seekhoImpressionDir = File(filesDir, "seekho_impressions").apply { mkdirs() }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        appScope = scope
        // The app's own event log: each logged event is stored, and a full batch (or an event to be
        // sent at once) queues the worker that uploads what waits.
        EventFileStore.eventLogDir = File(filesDir, "event_logs").apply { mkdirs() }
        AnalyticsSink.eventLog = { name, params, sendNow ->
            val data = params.filterValues { it != null }.mapValues { it.value as Any }
            val timestamp = System.currentTimeMillis()
            EventLogger.instance?.let { config ->
                scope.launch(Dispatchers.IO) { EventBatchInserter(name, data, timestamp, config, sendNow)() }
            }
        }
        scope.launch(block = asBlock(ApplicationStartupCoroutine(this, null)))
    }

    companion object {
        private const val APP_PREFERENCES = "app_preferences"
        private const val REMOTE_CONFIG_PREFERENCES = "remote_config_preferences"

        /** The start-up coroutines are suspend lambdas written out by hand. */
        @Suppress("UNCHECKED_CAST")
        private fun asBlock(lambda: Any): suspend CoroutineScope.() -> Unit =
            lambda as suspend CoroutineScope.() -> Unit

        @JvmStatic
        var appContext: Context? = null

        @JvmStatic
        var appScope: CoroutineScope? = null

        /** Runs the start-up work: device cache, SDKs, attribution and impression workers. */
        @JvmStatic
        fun runStartup(application: JobSeekerApplication) {
            val scope = appScope ?: return
            scope.launch(Dispatchers.IO) {
                DeviceCacheInitializer(application).initialize()
                startupCoroutine(application)
            }
            application.initSdks()
            scope.launch(block = asBlock(AppsFlyerInitCoroutine(application, AttributionListener(application), null)))
            ImpressionWorkerScheduler(application, 0).invoke()
            ImpressionWorkerScheduler(application, 1).invoke()
        }

        /** Start-up was cancelled: nothing half-done is kept. */
        @JvmStatic
        fun onStartupCancelled(application: JobSeekerApplication) {
            onCancel(application)
        }

        @JvmStatic
        fun onCancel(application: JobSeekerApplication) {
            application.appState.postValue(null)
        }
    }
}
