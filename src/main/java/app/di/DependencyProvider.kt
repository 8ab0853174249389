/*
 * Builds the app's injected objects by numeric provider id. These are a Moshi instance, a Room
 * database and the DAOs read from it, an OkHttp client with a disk cache, timeouts and
 * interceptors, the Retrofit instance and API interface made from them, Google sign-in options and
 * client, and several other app objects. Each branch pulls its own dependencies from the
 * component's other providers and casts them to the type it needs. The network chain therefore
 * runs from Moshi and OkHttpClient into Retrofit, from Retrofit into ApiInterface, and from
 * ApiInterface into ApiClientHolder and ApiProvider.
 */
package app.di

import android.content.Context
import app.config.ApiClientHolder
import app.config.ApiProvider
import app.config.NetworkUtils
import app.config.RecorderLiveData
import app.network.CacheControlInterceptor
import app.network.HeaderInterceptor
import app.network.PerformanceInterceptor
import app.prefs.PreferenceStore
import app.util2.logError
import app.debug.DebugFlags
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import androidx.room.Room
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.internal.Preconditions as GmsPreconditions
import com.lanletra.jobs.R
import com.lanletra.jobs.data.database.Database
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkJsonAdapter
import com.lanletra.jobs.data.repository.FirebaseConfigRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/** Size of the HTTP response cache on disk. */
private const val HTTP_CACHE_SIZE = 10L * 1024 * 1024

/**
 * providerId is fixed when the provider is made and selects the branch get() runs; component
 * supplies appModule for the application context and the providers whose results the branches cast
 * to Database, Moshi, OkHttpClient, Retrofit and the rest.
 */
class DependencyProvider(@JvmField val component: ApplicationComponentImpl, @JvmField val providerId: Int) : javax.inject.Provider<Any> {
     /**
      * Nothing is cached here: each call runs its branch again, so id 2 starts a new Room database
      * builder every time, and on API 31 and above id 18 registers another telephony callback.
      */
     override fun get(): Any {
        // Ids 6, 9, 12, 13 and 16 return a ProviderHolder over this provider rather than a built
        // object.
        return when (providerId) {
            0 -> {
                // Moshi consults added adapters in the order they were added and before its
                // built-in ones, so NetworkJsonAdapter gets the first chance at a type and
                // KotlinJsonAdapterFactory handles Kotlin classes by reflection after it.
                val builder = Moshi.Builder()
                builder.add(NetworkJsonAdapter())
                builder.add(KotlinJsonAdapterFactory())
                builder.build()
            }
            1 -> {
                // The app-wide config that the splash screen and CoreRepository take.
                com.lanletra.jobs.data.classes.JobSeekerConfig()
            }
            2 -> {
                // Contexts.getApplication unwraps the module's context to the Application, so the
                // database is tied to the application's lifetime rather than to an activity.
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule))
                // checkNotNullFromProvides throws NullPointerException when the value is null,
                // here and in every branch that calls it.
                Preconditions.checkNotNullFromProvides(application)
                val builder = Room.databaseBuilder(application, Database::class.java, "app_db")
                // When no migration covers a schema version change, Room drops and recreates the
                // tables, so stored rows are lost instead of the open failing.
                builder.fallbackToDestructiveMigration()
                // Without this, Room throws when a query runs on the main thread.
                builder.allowMainThreadQueries()
                builder.build()
            }
            3 -> {
                // This branch reads three other providers, cast to NetworkUtils for both cache
                // control interceptors, FirebasePerformance for PerformanceInterceptor and
                // Database for HeaderInterceptor.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                Preconditions.checkNotNullFromProvides(context)
                val utils = component.preferencesProvider.get() as NetworkUtils
                val performance = component.sessionProvider.get() as FirebasePerformance
                val database = component.jobDetailsProvider.get() as Database
                val loggingInterceptor = HttpLoggingInterceptor()
                // BODY logs request and response lines, headers and bodies.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                val builder = OkHttpClient.Builder()
                var cache: Cache? = null
                try {
                    // HTTP_CACHE_SIZE is 10 × 1024 × 1024 = 10,485,760 bytes, kept under
                    // http-cache in the app cache directory. If creating the cache throws, the
                    // error goes to Crashlytics and the log, cache stays null, and the client runs
                    // with no HTTP cache.
                    cache = Cache(File(context.cacheDir, "http-cache"), HTTP_CACHE_SIZE)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    logError(e.localizedMessage)
                }
                builder.cache(cache)
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(15L, unit)
                builder.readTimeout(15L, unit)
                builder.writeTimeout(60L, unit)
                // This cache control interceptor goes into list d, apart from the ones added through a()
                // below.
                builder.addNetworkInterceptor(CacheControlInterceptor(utils, 1))
                // Registered in this order: cache control, headers, then performance.
                builder.addInterceptor(CacheControlInterceptor(utils, 0))
                // Application interceptors run in registration order on every call, even when the
                // cache answers; the network interceptor above runs only when a request reaches
                // the network, before its response is written to the cache.
                builder.addInterceptor(HeaderInterceptor(context, database))
                builder.addInterceptor(PerformanceInterceptor(performance))
                // The logging and Chucker interceptors are added only when useDefaultBaseUrl() is false.
                if (!DebugFlags.useDefaultBaseUrl()) {
                    // Added after HeaderInterceptor, so the logger sees requests with those
                    // headers already applied.
                    builder.addInterceptor(loggingInterceptor)
                    // The collector is created, but the interceptor is built without it
                    val collector = ChuckerCollector(context, true, RetentionManager.Period.ONE_HOUR)
                    builder.addInterceptor(ChuckerInterceptor.Builder(context).build())
                }
                builder.build()
            }
            4 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule))
                Preconditions.checkNotNullFromProvides(application)
                // The OkHttp branch casts preferencesProvider's result to this type.
                NetworkUtils(application)
            }
            5 -> {
                // getInstance hands back the same Firebase-wide performance object on every call.
                val performance = FirebasePerformance.getInstance()
                Preconditions.checkNotNullFromProvides(performance)
                performance
            }
            6 -> ProviderHolder(this, 0)
            7 -> {
                // The Retrofit comes from networkProvider; create returns a proxy that turns each
                // ApiInterface method into an HTTP call on that Retrofit's client and base URL.
                val retrofit = component.networkProvider.get() as Retrofit
                val apiInterface = retrofit.create(ApiInterface::class.java)
                Preconditions.checkNotNullFromProvides(apiInterface)
                apiInterface
            }
            8 -> {
                val okHttpClient = component.appStateProvider.get() as OkHttpClient
                val moshi = component.jobsApiProvider.get() as Moshi
                // The fixed host is used unless useDefaultBaseUrl() is false, in which case a stored
                // "base_url" overrides it. Retrofit requires a base URL ending in "/", so any
                // stored value must keep the slash.
                var baseUrl = "https://api.service.example/"
                if (!DebugFlags.useDefaultBaseUrl()) {
                    // The stored value is read each time this branch runs, so a changed base_url
                    // only takes effect on the next Retrofit built here.
                    baseUrl = PreferenceStore.preferences.getString("base_url", "https://api.service.example/") ?: ""
                }
                // asLenient lets the converter accept JSON that breaks strict syntax;
                // withNullSerialization writes null properties into request bodies instead of
                // leaving them out.
                val retrofit = Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
                    .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient().withNullSerialization())
                    .build()
                Preconditions.checkNotNullFromProvides(retrofit)
                retrofit
            }
            9 -> ProviderHolder(this, 1)
            10 -> {
                // This and the other DAO branches share one shape: fetch the database through
                // jobDetailsProvider, ask it for a single DAO and reject a null result.
                val database = component.jobDetailsProvider.get() as Database
                val bookmarkDao = database.bookmarkDao()
                Preconditions.checkNotNullFromProvides(bookmarkDao)
                bookmarkDao
            }
            11 -> {
                val database = component.jobDetailsProvider.get() as Database
                val applyOptionDao = database.applyOptionDao()
                Preconditions.checkNotNullFromProvides(applyOptionDao)
                applyOptionDao
            }
            12 -> ProviderHolder(this, 2)
            13 -> ProviderHolder(this, 3)
            14 -> {
                val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule))
                Preconditions.checkNotNullFromProvides(application)
                // GmsPreconditions.checkNotNull throws NullPointerException if the options are
                // null.
                val options = component.taskProvider.get() as GoogleSignInOptions
                GmsPreconditions.checkNotNull(options)
                // Returns a GoogleSignInClient bound to the application context and those options.
                GoogleSignIn.getClient(application, options)
            }
            15 -> {
                val context: Context = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule))
                Preconditions.checkNotNullFromProvides(context)
                // Default sign-in options with an ID token request for the web client id, and the
                // e-mail scope
                val clientId = context.getString(R.string.default_web_client_id)
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(clientId).requestEmail().build()
            }
            16 -> ProviderHolder(this, 4)
            17 -> {
                val apiInterface = component.apiInterfaceProvider.get() as ApiInterface
                // The interface is stored on ApiClientHolder before the new holder is made, and
                // every call overwrites that shared value with the current provider result.
                ApiClientHolder.apiInterface = apiInterface
                ApiClientHolder()
            }
            18 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                Preconditions.checkNotNullFromProvides(context)
                // Constructing the monitor registers a telephony callback on API 31 and above.
                NetworkTypeMonitor(context)
            }
            19 -> {
                val apiInterface = component.apiInterfaceProvider.get() as ApiInterface
                // Same order as id 17: store the interface on ApiProvider first, then return a new
                // instance.
                ApiProvider.apiInterface = apiInterface
                ApiProvider()
            }
            20 -> {
                val database = component.jobDetailsProvider.get() as Database
                val jobDetailsDao = database.jobDetailsDao()
                Preconditions.checkNotNullFromProvides(jobDetailsDao)
                jobDetailsDao
            }
            21 -> RecorderLiveData()
            22 -> {
                val jobService = FirebaseConfigRepository()
                // initialize runs before the repository is returned, so callers receive it already
                // initialized.
                jobService.initialize()
                jobService
            }
            23 -> {
                val database = component.jobDetailsProvider.get() as Database
                val catalogDao = database.catalogDao()
                Preconditions.checkNotNullFromProvides(catalogDao)
                catalogDao
            }
            24 -> {
                val database = component.jobDetailsProvider.get() as Database
                val appConfigDao = database.appConfigDao()
                Preconditions.checkNotNullFromProvides(appConfigDao)
                appConfigDao
            }
            25 -> {
                val database = component.jobDetailsProvider.get() as Database
                val statewiseSkillDao = database.statewiseSkillDao()
                Preconditions.checkNotNullFromProvides(statewiseSkillDao)
                statewiseSkillDao
            }
            26 -> {
                val database = component.jobDetailsProvider.get() as Database
                val appUsageDao = database.appUsageDao()
                Preconditions.checkNotNullFromProvides(appUsageDao)
                appUsageDao
            }
            27 -> {
                val database = component.jobDetailsProvider.get() as Database
                val cityDao = database.cityDao()
                Preconditions.checkNotNullFromProvides(cityDao)
                cityDao
            }
            28 -> {
                val database = component.jobDetailsProvider.get() as Database
                val feedDao = database.feedDao()
                Preconditions.checkNotNullFromProvides(feedDao)
                feedDao
            }
            29 -> {
                val database = component.jobDetailsProvider.get() as Database
                val templateDao = database.templateDao()
                Preconditions.checkNotNullFromProvides(templateDao)
                templateDao
            }
            30 -> {
                val database = component.jobDetailsProvider.get() as Database
                val templateTagDao = database.templateTagDao()
                Preconditions.checkNotNullFromProvides(templateTagDao)
                templateTagDao
            }
            31 -> {
                val database = component.jobDetailsProvider.get() as Database
                val cardPlacementDao = database.cardPlacementDao()
                Preconditions.checkNotNullFromProvides(cardPlacementDao)
                cardPlacementDao
            }
            32 -> {
                val database = component.jobDetailsProvider.get() as Database
                val feedDataDao = database.feedDataDao()
                Preconditions.checkNotNullFromProvides(feedDataDao)
                feedDataDao
            }
            33 -> {
                val database = component.jobDetailsProvider.get() as Database
                val bannerDao = database.bannerDao()
                Preconditions.checkNotNullFromProvides(bannerDao)
                bannerDao
            }
            34 -> {
                val database = component.jobDetailsProvider.get() as Database
                val srDao = database.srDao()
                Preconditions.checkNotNullFromProvides(srDao)
                srDao
            }
            35 -> {
                val database = component.jobDetailsProvider.get() as Database
                val userDao = database.userDao()
                Preconditions.checkNotNullFromProvides(userDao)
                userDao
            }
            36 -> {
                // Last DAO branch; any id below 0 or above 36 reaches else and throws
                // AssertionError carrying that id.
                val database = component.jobDetailsProvider.get() as Database
                val cardInfoDao = database.cardInfoDao()
                Preconditions.checkNotNullFromProvides(cardInfoDao)
                cardInfoDao
            }
            else -> throw AssertionError(providerId)
        }
    }
}
