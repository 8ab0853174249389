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
import app.util.logError
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.lanletra.jobs.R
import com.lanletra.jobs.data.database.Database
import com.lanletra.jobs.data.network.ApiInterface
import com.lanletra.jobs.data.network.NetworkJsonAdapter
import com.lanletra.jobs.data.repository.JobServiceRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * providerId picks the binding that get() builds; any id outside 0..36 throws AssertionError
 * carrying that id.
 */
class DependencyProvider(@JvmField val component: ApplicationComponentImpl, @JvmField val providerId: Int) : gl.a_2<Any> {
     override fun get(): Any {
        // Ids 6, 9, 12, 13 and 16 return a SwitchingFactory over this provider rather than a built
        // object.
        return when (providerId) {
            0 -> {
                val builder = com.google.android.flexbox.c_2(1)
                // Each add inserts at index b and then bumps b, so NetworkJsonAdapter stays ahead
                // of the adapter added next.
                builder.a.add(builder.b++, NetworkJsonAdapter())
                builder.a.add(builder.b++, ej.c_2())
                com.squareup.moshi.b0_2(builder)
            }
            1 -> {
                // Every DAO id goes through databaseProvider, so all DAOs come from whatever
                // Database that provider returns.
                val database = component.databaseProvider.get() as Database
                val channelDao = database.channelDao()
                k5.h_2.i(channelDao)
                channelDao
            }
            2 -> {
                val application = ko.j0_2.B(component.applicationContextModule.a)
                k5.h_2.i(application)
                val builder = bk.g_2.d(application, Database::class.java, "app_db")
                builder.l = false
                builder.m = true
                builder.j_3 = true
                builder.b() as Database
            }
            3 -> {
                val context = component.applicationContextModule.a
                k5.h_2.i(context)
                val utils = component.utilsProvider.get() as NetworkUtils
                val performance = component.performanceProvider.get() as dc.c_2
                val database = component.databaseProvider.get() as Database
                val loggingInterceptor = gp.c_2()
                loggingInterceptor.c = gp.a_2.BODY
                val builder = to.f0_2()
                // cache stays null if creation throws; the error is reported and logged, and the
                // client is still built without a cache.
                var cache: to.g_2? = null
                try {
                    cache = to.g_2(File(context.cacheDir, "http-cache"))
                } catch (e: Exception) {
                    ia.d_2.a().b(e)
                    logError(e.localizedMessage)
                }
                builder.k = cache
                val unit = TimeUnit.SECONDS
                // All three durations are in seconds: 15, 15 and 60.
                builder.s = uo.b_2.b(15L, unit)
                builder.t = uo.b_2.b(15L, unit)
                builder.u = uo.b_2.b(60L, unit)
                // This header interceptor goes into list d, apart from the ones added through a()
                // below.
                builder.d.add(HeaderInterceptor(utils, 1))
                // Registered in this order: headers, cache control, then performance.
                builder.a(HeaderInterceptor(utils, 0))
                builder.a(CacheControlInterceptor(context, database))
                builder.a(PerformanceInterceptor(performance))
                // The logging and i5 interceptors are added only when k5.h_2.I() is false.
                if (!k5.h_2.I()) {
                    builder.a(loggingInterceptor)
                    // The collector is created, but the interceptor is built without it
                    val collector = i5.a_2(context, i5.c_2.ONE_HOUR)
                    builder.a(i5.b_2())
                }
                to.g0_2(builder)
            }
            4 -> {
                val application = ko.j0_2.B(component.applicationContextModule.a)
                k5.h_2.i(application)
                NetworkUtils(application)
            }
            5 -> {
                val performance = w9.h_2.d().b(dc.c_2::class.java) as dc.c_2
                k5.h_2.i(performance)
                performance
            }
            6 -> SwitchingFactory(this, 0)
            7 -> {
                val retrofit = component.retrofitProvider.get() as Retrofit
                val apiInterface = retrofit.create(ApiInterface::class.java)
                k5.h_2.i(apiInterface)
                apiInterface
            }
            8 -> {
                val okHttpClient = component.okHttpClientProvider.get() as to.g0_2
                val moshi = component.moshiProvider.get() as com.squareup.moshi.b0_2
                // The fixed host is used unless k5.h_2.I() is false, in which case a stored
                // "base_url" overrides it. Retrofit requires a base URL ending in "/", so any
                // stored value must keep the slash.
                var baseUrl = "https://api.service.example/"
                if (!k5.h_2.I()) {
                    baseUrl = PreferenceStore.preferences.getString("base_url", "https://api.service.example/") ?: ""
                }
                val retrofit = Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
                    .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient().withNullSerialization())
                    .build()
                k5.h_2.i(retrofit)
                retrofit
            }
            9 -> SwitchingFactory(this, 1)
            10 -> {
                val database = component.databaseProvider.get() as Database
                val bookmarkDao = database.bookmarkDao()
                k5.h_2.i(bookmarkDao)
                bookmarkDao
            }
            11 -> {
                val database = component.databaseProvider.get() as Database
                val applyOptionDao = database.applyOptionDao()
                k5.h_2.i(applyOptionDao)
                applyOptionDao
            }
            12 -> SwitchingFactory(this, 2)
            13 -> SwitchingFactory(this, 3)
            14 -> {
                val application = ko.j0_2.B(component.applicationContextModule.a)
                k5.h_2.i(application)
                val options = component.googleSignInOptionsProvider.get() as GoogleSignInOptions
                z2.g_2.o(options)
                d7.a_2(application, options)
            }
            15 -> {
                val context: Context = ko.j0_2.B(component.applicationContextModule.a)
                k5.h_2.i(context)
                // Default sign-in options with an ID token request for the web client id
                val defaultOptions = GoogleSignInOptions.k
                z2.g_2.o(defaultOptions)
                // Copied into a new set, so the edits below leave the default options unchanged.
                val scopes = HashSet<Scope>(defaultOptions.b)
                val serverAuthCodeRequested = defaultOptions.e
                val forceCodeForRefreshToken = defaultOptions.f
                val serverClientId = defaultOptions.g
                val account = defaultOptions.c
                val hostedDomain = defaultOptions.h
                val extensions = GoogleSignInOptions.c2(defaultOptions.i)
                val logSessionId = defaultOptions.j
                val clientId = context.getString(R.string.default_web_client_id)
                z2.g_2.l(clientId)
                // A server client id already in the defaults must equal the web client id, or this
                // check fails.
                z2.g_2.f("two different server client ids provided", serverClientId == null || serverClientId == clientId)
                scopes.add(GoogleSignInOptions.l)
                // When o is present, n is removed from the set.
                if (scopes.contains(GoogleSignInOptions.o)) {
                    val scope = GoogleSignInOptions.n
                    if (scopes.contains(scope)) {
                        scopes.remove(scope)
                    }
                }
                // m is added when there is no account or the scope set is non-empty.
                if (account == null || !scopes.isEmpty()) {
                    scopes.add(GoogleSignInOptions.m)
                }
                GoogleSignInOptions(3, ArrayList(scopes), account, true, serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId)
            }
            16 -> SwitchingFactory(this, 4)
            17 -> {
                val apiInterface = component.apiInterfaceProvider.get() as ApiInterface
                // The static field is overwritten on every call, so all holders share the latest
                // ApiInterface.
                ApiClientHolder.apiInterface = apiInterface
                ApiClientHolder()
            }
            18 -> {
                val context = component.applicationContextModule.a
                k5.h_2.i(context)
                NetworkTypeMonitor(context)
            }
            19 -> {
                val apiInterface = component.apiInterfaceProvider.get() as ApiInterface
                // The static field is set before the instance is created, and each call replaces
                // it.
                ApiProvider.apiInterface = apiInterface
                ApiProvider()
            }
            20 -> {
                val database = component.databaseProvider.get() as Database
                val jobDetailsDao = database.jobDetailsDao()
                k5.h_2.i(jobDetailsDao)
                jobDetailsDao
            }
            21 -> RecorderLiveData()
            22 -> {
                val jobService = JobServiceRepository()
                // initialize() runs before the repository is returned.
                jobService.initialize()
                jobService
            }
            23 -> {
                val database = component.databaseProvider.get() as Database
                val catalogDao = database.catalogDao()
                k5.h_2.i(catalogDao)
                catalogDao
            }
            24 -> {
                val database = component.databaseProvider.get() as Database
                val appConfigDao = database.appConfigDao()
                k5.h_2.i(appConfigDao)
                appConfigDao
            }
            25 -> {
                val database = component.databaseProvider.get() as Database
                val statewiseSkillDao = database.statewiseSkillDao()
                k5.h_2.i(statewiseSkillDao)
                statewiseSkillDao
            }
            26 -> {
                val database = component.databaseProvider.get() as Database
                val appUsageDao = database.appUsageDao()
                k5.h_2.i(appUsageDao)
                appUsageDao
            }
            27 -> {
                val database = component.databaseProvider.get() as Database
                val cityDao = database.cityDao()
                k5.h_2.i(cityDao)
                cityDao
            }
            28 -> {
                val database = component.databaseProvider.get() as Database
                val feedDao = database.feedDao()
                k5.h_2.i(feedDao)
                feedDao
            }
            29 -> {
                val database = component.databaseProvider.get() as Database
                val templateDao = database.templateDao()
                k5.h_2.i(templateDao)
                templateDao
            }
            30 -> {
                val database = component.databaseProvider.get() as Database
                val templateTagDao = database.templateTagDao()
                k5.h_2.i(templateTagDao)
                templateTagDao
            }
            31 -> {
                val database = component.databaseProvider.get() as Database
                val cardPlacementDao = database.cardPlacementDao()
                k5.h_2.i(cardPlacementDao)
                cardPlacementDao
            }
            32 -> {
                val database = component.databaseProvider.get() as Database
                val feedDataDao = database.feedDataDao()
                k5.h_2.i(feedDataDao)
                feedDataDao
            }
            33 -> {
                val database = component.databaseProvider.get() as Database
                val bannerDao = database.bannerDao()
                k5.h_2.i(bannerDao)
                bannerDao
            }
            34 -> {
                val database = component.databaseProvider.get() as Database
                val srDao = database.srDao()
                k5.h_2.i(srDao)
                srDao
            }
            35 -> {
                val database = component.databaseProvider.get() as Database
                val userDao = database.userDao()
                k5.h_2.i(userDao)
                userDao
            }
            36 -> {
                val database = component.databaseProvider.get() as Database
                val cardInfoDao = database.cardInfoDao()
                k5.h_2.i(cardInfoDao)
                cardInfoDao
            }
            else -> throw AssertionError(providerId)
        }
    }
}
