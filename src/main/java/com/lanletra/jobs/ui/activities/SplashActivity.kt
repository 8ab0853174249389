/*
 * Acts as the app's launch screen: it turns notification extras and deep-link URIs into extras on
 * a prepared dashboard, login or registration intent, then opens one of them once the splash ends.
 * onCreate starts the session bookkeeping on a background coroutine, fills dashboardIntent from
 * the notification id, handles any deep link, and either waits for the app config fetch or moves
 * on at once. onStart adds route-specific extras and saves the link's query and extras as stored
 * deep-link data, and onResume records install or update tracking. continueToNextScreen goes
 * through playSplashAnimation, which ends the system splash or plays the in-layout icon animation
 * before running the navigation block.
 */
package com.lanletra.jobs.ui.activities

import analytics.AnalyticsManager
import app.util.EventParams
import app.util.logEvent
import app.util.logScreenView
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.lanletra.jobs.JobSeekerApplication
import com.lanletra.jobs.R
import com.lanletra.jobs.data.classes.JobSeekerConfig
import com.lanletra.jobs.data.entities.Session
import com.lanletra.jobs.databinding.ActivitySplashBinding
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.login.LoginActivity
import com.lanletra.jobs.ui.registration.RegistrationActivity
import com.lanletra.jobs.ui.viewModel.AppViewModel
import com.lanletra.jobs.ui.viewModel.DataStoreViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import connectivity.NetworkStateCallback
import app.config.AppPreferences
import app.config.Route
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import eventlog.CommonProperties
import app.eventlog.EventLogger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.models.AnalyticsEvent
import app.models.NotificationCategory
import app.models.NotificationType
import app.models.OnboardingStep
import network.NetworkInfoUtils
import org.json.JSONObject
import parser.NumberParser
import referral.InstallType
import app.ui.splash.InjectingSplashBase
import tracking.InstallTracker
import app.util2.CommonUtils
import java.util.LinkedHashSet
import java.util.UUID
import java.util.regex.Pattern

/**
 * Launch activity that decides the first real screen; the lint suppression covers its own splash
 * handling alongside the androidx splash API used on S and newer.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : InjectingSplashBase(0) {

    /**
     * Shares the config fetch and tracking id with other screens through the activity-scoped view
     * model.
     */
    private val appViewModel: AppViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    /**
     * Taken once when the instance is built and used both as the session timestamp and as the
     * reference for the ten-minute session rule, so every session written here carries this same
     * instant.
     */
    private val createdAt: Long = System.currentTimeMillis()

    private lateinit var dashboardIntent: Intent
    private lateinit var registrationIntent: Intent
    private lateinit var loginIntent: Intent
    private lateinit var binding: ActivitySplashBinding
    /**
     * Read by the system splash keep-on-screen condition; while it stays true the platform splash
     * stays up, and only playSplashAnimation sets it to false.
     */
    var animationRunning: Boolean = true
    /**
     * When true, playSplashAnimation uses the in-layout animated icon even on S and newer, instead
     * of releasing the system splash.
     */
    private var signOutRequested: Boolean = false
    private var isRedirecting: Boolean = false

    @Inject
    lateinit var jobSeekerConfig: JobSeekerConfig

    @Inject
    lateinit var networkInfoUtils: NetworkInfoUtils

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Set by handleDeeplink for hire links; while true, continueToNextScreen does nothing, so the
     * app opens the link externally instead of navigating to any screen.
     */
    private var isHireDeepLinkHandled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {

        // The keep-on-screen condition is registered before super.onCreate and is polled until
        // animationRunning turns false, which holds the system splash while routing is decided.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val splashScreen = installSplashScreen()
            splashScreen.setKeepOnScreenCondition { animationRunning }
        }
        // The view binding must be set before any call to playSplashAnimation, because its pre-S
        // path writes into binding.ivSplash.
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorWhite)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing intent or missing extra both give false, so the normal launch path applies
        // unless a caller sets EXTRA_SIGN_OUT.
        signOutRequested = intent?.getBooleanExtra(EXTRA_SIGN_OUT, false) ?: false

        // Registration happens once, guarded by the flag kept on the injected networkInfoUtils, so
        // a second instance of this activity only logs instead of adding another callback; the
        // request covers cellular transport only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && JobSeekerApplication.appContext != null) {
            val utils = networkInfoUtils
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            utils.connectivityManager = connectivityManager
            if (!utils.isCallbackRegistered) {
                utils.networkCallback = NetworkStateCallback(utils, 2)
                val request = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build()
                connectivityManager.registerNetworkCallback(request, utils.networkCallback)
                utils.isCallbackRegistered = true
            } else {
                CommonUtils.log("Network callback is already registered")
            }
        }

        // The URI is captured here but handled only after the three target intents exist, because
        // handleDeeplink writes into loginIntent.
        val data = intent?.data
        // Session bookkeeping runs on a background dispatcher and is never awaited, so navigation
        // below can start before the session row and session id are written.
        lifecycleScope.launch(Dispatchers.Default + SupervisorJob()) {
            updateSession()
        }

        // All three intents are built before any notification or deep-link handling, and onStart
        // later adds more extras to dashboardIntent, so these assignments must stay ahead of that
        // code.
        dashboardIntent = Intent(this, DashboardActivity::class.java)
        registrationIntent = Intent(this, RegistrationActivity::class.java)
        loginIntent = Intent(this, LoginActivity::class.java)

        // Each value below is read only when its key is present; a present key holding null turns
        // into the text "null" through toString.
        val extras = intent.extras
        val param = if (extras != null && extras.containsKey("param"))
            extras.getString("param") else null
        val jobId = if (extras != null && extras.containsKey("job_id"))
            // Using get(...).toString() accepts the job id whether the sender stored it as a
            // number or as text, for example an Int 42 becomes "42".
            extras.get("job_id").toString() else null
        val bucketId = if (extras != null && extras.containsKey("bucket_id"))
            extras.get("bucket_id").toString() else null
        // True only when a job id is present too and the value's text is exactly "true", so a
        // Boolean true and the String "true" both count while "TRUE" or "1" do not.
        val showSimilarJobs =
            extras != null && extras.containsKey("job_id") && extras.containsKey("show_similar_jobs") && (extras.get(
                "show_similar_jobs"
            ).toString() == "true")
        val noResponse =
            extras != null && extras.containsKey("job_id") && extras.containsKey("is_no_response") && (extras.get(
                "is_no_response"
            ).toString() == "true")

        // Two sources name the notification: an Int extra under notification_entry_point, or a
        // notification_id of any type parsed from its text; the first wins when both exist, and an
        // id matching no case leaves dashboardIntent untouched.
        if (intent.hasExtra("notification_entry_point")) {
            // Missing or wrongly typed values fall back to -1, which then goes through the same
            // case matching as any other id.
            val entryPoint = intent?.getIntExtra("notification_entry_point", -1)
            when (entryPoint) {
                NotificationType.FIRST_SHORTLISTING.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("notification_show_applies", true)
                }

                NotificationType.SHORTLISTING.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("notification_show_applies", true)
                }

                NotificationType.READY_FOR_INTERVIEW.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("notification_show_applies", true)
                }

                NotificationType.GET_INVITED_FOR_INTERVIEW.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("notification_show_applies", true)
                }

                // Nothing to add for these notifications
                NotificationType.EXPERIENCE_SKILLS_CHECKUP.notificationId,
                NotificationType.UPLOAD_CV.notificationId -> {
                }

                // The param extra is forwarded even when null, so the dashboard always finds the
                // key for this notification type.
                NotificationType.NEW_JOBS.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("notification_show_new_jobs", true)
                    dashboardIntent.putExtra("param", param)
                }

                // Both flags are always put, defaulting to false, since showSimilarJobs and
                // noResponse already fold in whether their keys were present.
                NotificationType.SIMILAR_JOBS.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("show_similar_jobs", showSimilarJobs)
                    dashboardIntent.putExtra("no_response", noResponse)
                }

                NotificationType.LEARN_TAB.notificationId -> {
                    dashboardIntent.putExtra("notification_show_learn", true)
                    dashboardIntent.putExtra("source_notification", true)
                }

                NotificationType.PROFILE.notificationId -> dashboardIntent.putExtra(
                    "notification_show_profile",
                    true,
                )

                NotificationType.TATA_MOTORS.notificationId -> dashboardIntent.putExtra(
                    "notification_show_tata_motors",
                    true,
                )

                // The response-tab value is forwarded as given, null when absent, and the
                // recruiter-call event is logged with the job id, which can itself be null.
                NotificationType.RECRUITER_CALL_INTENT.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    val showResponseTab =
                        if (extras != null && extras.containsKey("show_response_tab"))
                            extras.getString("show_response_tab") else null
                    dashboardIntent.putExtra("notification_set_response_tab", showResponseTab)
                    logEvent(
                        this@SplashActivity, AnalyticsEvent.NOTIFY_RECRUITER_CALL, EventParams.of(
                            Pair("job_id", jobId)
                        )
                    )
                }

                // These cases describe the landing with background_page and foreground_page text
                // values and set skip_jd_shown, so the dashboard opens the named page instead of
                // the job details.
                NotificationType.QUARAVIK_NEW_BUCKET_GENERATED.notificationId -> {

                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("background_page", "srp")
                    dashboardIntent.putExtra("foreground_page", "TYPE_BUCKET")
                    dashboardIntent.putExtra("skip_jd_shown", true)

                }

                NotificationType.QUARAVIK_JS_APPLIED_MATCHED.notificationId -> {

                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("background_page", "response")
                    dashboardIntent.putExtra(
                        "set_response_landing_tab",
                        NotificationCategory.HR_CONTACTED.value
                    )
                    dashboardIntent.putExtra("foreground_page", "TYPE_MATCHED")
                    dashboardIntent.putExtra("skip_jd_shown", true)
                }

                NotificationType.QUARAVIK_REC_SHORTLISTED_SEEKER.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    // The stored bucket-flow preference picks the landing: bucket page with
                    // skip_jd_shown, or the response page alone, and each choice logs its own
                    // analytics event.
                    if (AppPreferences.isBucketFlowEnabled()) {
                        dashboardIntent.putExtra("background_page", "srp")
                        dashboardIntent.putExtra("foreground_page", "TYPE_BUCKET")
                        dashboardIntent.putExtra("skip_jd_shown", true)

                        logEvent(
                            this@SplashActivity, AnalyticsEvent.QUARAVIK_REC_SHORTLISTED_BUCKET_FLOW, EventParams.of(
                                Pair("job_id", jobId)
                            )
                        )
                    } else {
                        dashboardIntent.putExtra("background_page", "response")
                        logEvent(
                            this@SplashActivity, AnalyticsEvent.QUARAVIK_REC_SHORTLISTED_RESPONSE_FLOW, EventParams.of(
                                Pair("job_id", jobId)
                            )
                        )
                    }

                }

                // Lands on the response page with the closed-category tab and the "no_page_shown"
                // foreground value.
                NotificationType.QUARAVIK_RECRUITER_JOB_CLOSED.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra(
                        "set_response_landing_tab",
                        NotificationCategory.CLOSED.value
                    )
                    dashboardIntent.putExtra("background_page", "response")
                    dashboardIntent.putExtra("foreground_page", "no_page_shown")
                    dashboardIntent.putExtra("skip_jd_shown", true)
                }
            }
        } else if (extras != null && extras.containsKey("notification_id")) {
            // The id's text is parsed by NumberParser, so a payload that sends the id as a string
            // such as "12" matches the same cases as an Int 12.
            when (NumberParser.parseInt(extras.get("notification_id").toString())) {
                NotificationType.FIRST_SHORTLISTING.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("notification_show_applies", true)
                }

                NotificationType.SHORTLISTING.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("notification_show_applies", true)
                }

                NotificationType.READY_FOR_INTERVIEW.notificationId -> {
                    jobId?.let {
                        dashboardIntent.putExtra(
                            "job_id",
                            it
                        )
                    }
                    dashboardIntent.putExtra("notification_show_applies", true)
                }

                NotificationType.GET_INVITED_FOR_INTERVIEW.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("notification_show_applies", true)
                }

                // Nothing to add for these notifications
                NotificationType.EXPERIENCE_SKILLS_CHECKUP.notificationId,
                NotificationType.UPLOAD_CV.notificationId -> {
                }

                NotificationType.NEW_JOBS.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("notification_show_new_jobs", true)
                    dashboardIntent.putExtra("param", param)
                }

                NotificationType.SIMILAR_JOBS.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("show_similar_jobs", showSimilarJobs)
                    dashboardIntent.putExtra("no_response", noResponse)
                }

                NotificationType.LEARN_TAB.notificationId -> {
                    dashboardIntent.putExtra("notification_show_learn", true)
                    dashboardIntent.putExtra("source_notification", true)

                }

                NotificationType.PROFILE.notificationId -> dashboardIntent.putExtra(
                    "notification_show_profile",
                    true,
                )

                NotificationType.TATA_MOTORS.notificationId -> dashboardIntent.putExtra(
                    "notification_show_tata_motors",
                    true,
                )

                NotificationType.RECRUITER_CALL_INTENT.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    val showResponseTab =
                        if (extras.containsKey("show_response_tab")) {
                            extras.getString("show_response_tab")
                        } else null
                    dashboardIntent.putExtra(
                        "notification_set_response_tab",
                        showResponseTab
                    )
                    logEvent(
                        this@SplashActivity, AnalyticsEvent.NOTIFY_RECRUITER_CALL, EventParams.of(
                            Pair("job_id", jobId)
                        )
                    )
                }

                NotificationType.QUARAVIK_NEW_BUCKET_GENERATED.notificationId -> {

                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("background_page", "srp")
                    dashboardIntent.putExtra("foreground_page", "TYPE_BUCKET")
                    dashboardIntent.putExtra("skip_jd_shown", true)

                }

                NotificationType.QUARAVIK_JS_APPLIED_MATCHED.notificationId -> {

                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    // Unlike the entry-point branch, this branch also forwards bucket_id for this
                    // type and for the shortlisted case below.
                    bucketId?.let {
                        dashboardIntent.putExtra(
                            "bucket_id",
                            it
                        )
                    }
                    dashboardIntent.putExtra("background_page", "response")
                    dashboardIntent.putExtra("foreground_page", "TYPE_MATCHED")
                    dashboardIntent.putExtra(
                        "set_response_landing_tab",
                        NotificationCategory.HR_CONTACTED.value
                    )
                    dashboardIntent.putExtra("skip_jd_shown", true)
                }

                NotificationType.QUARAVIK_REC_SHORTLISTED_SEEKER.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    bucketId?.let {
                        dashboardIntent.putExtra(
                            "bucket_id",
                            it
                        )
                    }
                    if (AppPreferences.isBucketFlowEnabled()) {
                        dashboardIntent.putExtra("background_page", "srp")
                        dashboardIntent.putExtra("foreground_page", "TYPE_BUCKET")
                        dashboardIntent.putExtra("skip_jd_shown", true)
                        logEvent(
                            this@SplashActivity, AnalyticsEvent.QUARAVIK_REC_SHORTLISTED_BUCKET_FLOW, EventParams.of(
                                Pair("job_id", jobId)
                            )
                        )
                    } else {
                        dashboardIntent.putExtra("background_page", "response")
                        logEvent(
                            this@SplashActivity, AnalyticsEvent.QUARAVIK_REC_SHORTLISTED_RESPONSE_FLOW, EventParams.of(
                                Pair("job_id", jobId)
                            )
                        )
                    }
                }

                NotificationType.QUARAVIK_RECRUITER_JOB_CLOSED.notificationId -> {
                    jobId?.let { dashboardIntent.putExtra("job_id", it) }
                    dashboardIntent.putExtra("background_page", "response")
                    dashboardIntent.putExtra(
                        "set_response_landing_tab",
                        NotificationCategory.CLOSED.value
                    )
                    dashboardIntent.putExtra("foreground_page", "no_page_shown")
                    dashboardIntent.putExtra("skip_jd_shown", true)
                }
            }
        }

        // A failing deep-link handler is reported to the crash reporter with the URI in the
        // message and does not stop startup; the intent-data event is logged either way.
        if (data != null) {
            try {
                handleDeeplink(data)
            } catch (e: Exception) {
                val er = Exception("data - " + e.message + " : " + data)
                CrashReporter.getInstance().recordException(er)
            }
            val dataString = data.toString()
            logEvent(
                this@SplashActivity,
                AnalyticsEvent.INTENT_DATA,
                EventParams.of(
                    "data" to dataString,
                    "source" to "splash"
                )
            )
        }

        // The preference is read as a key and default pair; until the config has been fetched
        // once, navigation waits for the fetch, and afterwards it goes on immediately.
        val appConfigFetched = AppPreferences.appConfigFetched
        if (!AppPreferences.preferences().getBoolean(appConfigFetched.first, appConfigFetched.second)) {
            val model = appViewModel
            val configLiveData = MutableLiveData<Boolean>()
            // The fetch runs on IO in the view model's scope, and postValue moves the result back
            // to the main thread for the observer.
            model.viewModelScope.launch(Dispatchers.IO) {
                configLiveData.postValue(model.fetchAppConfig())
            }
            // The observer ignores the posted value, so a failed fetch that posts false still
            // moves on; one post gives one call to continueToNextScreen.
            configLiveData.observe(this@SplashActivity) {
                continueToNextScreen()
            }

        } else {
            continueToNextScreen()
        }
        logScreenView(this@SplashActivity, "Splash", SplashActivity::class.java.simpleName)
    }

    /**
     * Hire links end handling at once; for other links the query parameters are copied into a JSON
     * object, and only a tracking id is acted on.
     */
    private fun handleDeeplink(data: Uri) {

        CommonUtils.log("Deeplink ***** $data")
        if (data.isHierarchical) {
            val route = data.path
            // Only an exact path match counts; the link is opened after the splash ends, and
            // isHireDeepLinkHandled makes the later continueToNextScreen do nothing.
            if (route == Route.HIRE.value || route == Route.HIRE_PROFILE.value) {
                isHireDeepLinkHandled = true
                playSplashAnimation {
                    openInChrome(data)
                }
                return
            }
        }

        // queryParameterNames lists each name once and getQueryParameter gives the first value, so
        // ?a=1&a=2 stores a as "1".
        val jsonObject = JSONObject()
        for (queryParam in data.queryParameterNames.iterator()) {
            jsonObject.put(queryParam, data.getQueryParameter(queryParam))
        }

        // tracking_id is preferred; trackingId is used only when the first is absent. The view
        // model always receives the id, while the login screen gets it only when no phone number
        // is stored, i.e. the user is not yet signed in.
        if (jsonObject.has("tracking_id")) {
            val trackingId = jsonObject.get("tracking_id").toString()
            appViewModel.setTrackingId(trackingId)
            val phoneNumber = AppPreferences.getPhoneNumber()
            if (phoneNumber.isNullOrBlank())
                loginIntent.putExtra("tracking_id", trackingId)
            logEvent(
                this@SplashActivity,
                AnalyticsEvent.TRACKING,
                EventParams.of(Pair("tracking_id", trackingId))
            )
        } else if (jsonObject.has("trackingId")) {
            val trackingId = jsonObject.get("trackingId").toString()
            appViewModel.setTrackingId(trackingId)
            val phoneNumber = AppPreferences.getPhoneNumber()
            if (phoneNumber.isNullOrBlank())
                loginIntent.putExtra("tracking_id", trackingId)
            logEvent(
                this@SplashActivity,
                AnalyticsEvent.TRACKING,
                EventParams.of(Pair("tracking_id", trackingId))
            )
        }

    }

    /**
     * Updating the intent lets the next onStart read the new URI and extras; onCreate does not run
     * again, so notification routing is not repeated for the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * Install tracking runs on every resume: a stored code of -1 counts as an install, a stored
     * code below the constant in the code counts as an update, and the current code is saved
     * afterwards.
     */
    override fun onResume() {
        super.onResume()
        val fcmToken = AppPreferences.preferences().getString("fcm_token", "")
        CommonUtils.log("FCM_TOKEN " + if (fcmToken.isNullOrEmpty()) "absent" else "present")
        val appVersionCode = AppPreferences.appVersionCode
        if (AppPreferences.preferences().getInt(appVersionCode.first, appVersionCode.second) == -1) {
            InstallTracker.track(this, null, InstallType.INSTALL)
        } else if (210030876 > AppPreferences.preferences().getInt(appVersionCode.first, appVersionCode.second)) {
            InstallTracker.track(this, null, InstallType.UPDATE)
        }
        AppPreferences.saveAppVersionCode()
    }

    /**
     * Runs after onCreate on each start, which is why dashboardIntent is already built here; the
     * first matching route prefix wins and the prefix checks ignore case.
     */
    override fun onStart() {
        super.onStart()
        val data = intent.data
        if (data != null) {
            // All query parameters are saved as the stored deep-link data first, and the job or
            // course id steps below rewrite it with one more key.
            val jsonObject = JSONObject()
            for (queryParam in data.queryParameterNames.iterator())
                jsonObject.put(queryParam, data.getQueryParameter(queryParam))
            AppPreferences.setDeeplinkData(jsonObject.toString())
            if (data.isHierarchical) {
                // Only the first slash is removed, so "/a/b" becomes "a/b" and the prefix checks
                // below see the route without its leading slash.
                val route = data.path?.replaceFirst("/", "")

                if (route != null && route.startsWith(Route.JID.value, true)) {
                    // Each match is a run of digits directly followed by the route text; that text
                    // is then stripped, so a match like "123" plus the route text stores "123",
                    // and with several matches the last one is kept.
                    val matcher = Pattern.compile("\\d+(?=)" + Route.JID.value).matcher(route)
                    while (matcher.find()) {
                        var jobId = matcher.group()
                        if (jobId.contains(Route.JID.value)) {
                            jobId = jobId.replace(Route.JID.value, "")
                        }
                        // An empty id would not be stored, and each non-empty id saves the whole
                        // JSON again, so the stored data always holds the latest match.
                        if (jobId.isNotEmpty()) {
                            jsonObject.put("job_id", jobId)
                            AppPreferences.setDeeplinkData(jsonObject.toString())
                        }
                    }
                } else if (route != null && route.startsWith(Route.CGY.value, true)) {
                    val matcher = Pattern.compile("\\d+(?=)" + Route.CGY.value).matcher(route)
                    while (matcher.find()) {
                        var graphyID = matcher.group()
                        if (graphyID.contains(Route.CGY.value)) {
                            graphyID = graphyID.replace(Route.CGY.value, "")
                        }
                        if (graphyID.isNotEmpty()) {
                            jsonObject.put("cgy_id", graphyID)
                            AppPreferences.setDeeplinkData(jsonObject.toString())
                        }
                    }
                } else if (route != null && route.startsWith(Route.JOBS.value, true)) {
                    // These branches only set dashboard flags; the settings route sets both the
                    // profile and settings flags so the settings view opens on top of the profile.
                    dashboardIntent.putExtra("notification_show_new_jobs", true)
                } else if (route != null && route.startsWith(Route.APPLIES.value, true)) {
                    dashboardIntent.putExtra("notification_show_applies", true)
                } else if (route != null && route.startsWith(Route.PROFILE.value, true)) {
                    dashboardIntent.putExtra("notification_show_profile", true)
                } else if (route != null && route.startsWith(Route.LEARN.value, true)) {
                    dashboardIntent.putExtra("notification_show_learn", true)
                } else if (route != null && route.startsWith(Route.SETTINGS.value, true)) {
                    dashboardIntent.putExtra("notification_show_profile", true)
                    dashboardIntent.putExtra("notification_show_settings", true)
                } else if (route != null && route.startsWith(Route.NOTIFICATIONS.value, true)) {
                    dashboardIntent.putExtra("notification_show_nc", true)
                } else if (route != null && route.startsWith(Route.LOGIN.value, true) ||
                    route != null && route.startsWith(Route.TATA_MOTORS.value, true)
                ) {
                    // No extras for these routes
                } else if (route != null && route.startsWith(
                        Route.TERMS_AND_CONDITIONS.value,
                        true
                    )
                ) {
                    dashboardIntent.putExtra("show_terms_and_conditions", true)
                    // Terms and privacy links replace the saved query parameters with an empty
                    // JSON object, so no deep-link parameters carry on from these routes.
                    AppPreferences.setDeeplinkData("{}")
                } else if (route != null && route.startsWith(Route.PRIVACY_POLICY.value, true)) {
                    dashboardIntent.putExtra("show_privacy_policy", true)
                    AppPreferences.setDeeplinkData("{}")
                } else if (route != null && route.startsWith(Route.AUDIO_INTRO.value, true)) {
                    dashboardIntent.putExtra("audio_intro_link", true)
                } else if (route != null && route.startsWith(Route.LCS.value, true)) {
                    dashboardIntent.putExtra("client_id", 4)
                }
            }
        }

        // The dashboard receives the same URI whatever route matched, including a null one when
        // the launch had no data.
        dashboardIntent.data = intent.data
        try {
            val bundle = intent.extras
            if (bundle != null) {
                // Stored deep-link data is parsed again and every extra key is merged in,
                // overwriting query keys with the same name; any parse or write error is reported
                // and the earlier stored value stays.
                val jsonObject = AppPreferences.getDeeplinkData()?.let { JSONObject(it) }
                bundle.keySet().forEach { key ->
                    jsonObject?.put(key, bundle.get(key))
                }

                AppPreferences.setDeeplinkData(jsonObject.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.getInstance().recordException(e)
        }
    }

    /**
     * Called once from onCreate, either directly or from the config observer.
     */
    fun continueToNextScreen() {
        if (!isHireDeepLinkHandled)
            // Ends the splash (it releases the system splash on S+ or plays the icon animation),
            // then opens the screen that the stored sign-in checkpoint names: sign-in for a new
            // user, the dashboard for a signed-in one, registration for any step in between.
            playSplashAnimation {
                // Any checkpoint other than the login step or the literal "DASHBOARD", including
                // null, sends the user to registration.
                startActivity(when (AppPreferences.getCheckpointKey()) {
                    OnboardingStep.LOGIN.toString() -> loginIntent
                    "DASHBOARD" -> dashboardIntent
                    else -> registrationIntent
                })
                // The splash is finished after the start so that back from the next screen does
                // not return here.
                finish()
            }
    }

    /**
     * The given block runs only after the splash ends, by one of two paths chosen by platform
     * level and the sign-out flag.
     */
    private fun playSplashAnimation(function: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !signOutRequested) {

            // The launch posts the block to the main thread instead of running it inline, so the
            // system splash is released and the block runs only after onCreate has returned.
            lifecycleScope.launch(Dispatchers.Main) {
                animationRunning = false
                function()
            }

        } else {
            // The system splash, if installed, is released first so the in-layout animation can be
            // seen.
            animationRunning = false
            val drawable = AnimatedVectorDrawableCompat.create(this, R.drawable.anim_splash_icon)
            binding.ivSplash.setImageDrawable(drawable)
            // When the animated drawable cannot be created, no callback is set and the block never
            // runs, so no navigation happens on this path.
            drawable?.let {
                it.registerAnimationCallback(object :
                    Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(d: Drawable?) {
                        function()
                    }
                })
                it.start()
            }

        }

    }

    /**
     * Opens the URI in the package named by CHROME_PACKAGE and, when that package cannot handle
     * it, clears the package so any app that handles ACTION_VIEW for the URI can open it.
     */
    private fun openInChrome(data: Uri) {
        val url = data.toString()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The start goes through the application context, not this activity, which is why a new
        // task flag is needed; a null app context skips the start entirely.
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(CHROME_PACKAGE)
        try {
            JobSeekerApplication.appContext?.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            intent.setPackage(null)
            JobSeekerApplication.appContext?.startActivity(intent)
        }
    }

    /**
     * Runs on a background dispatcher. No stored session starts session count 1; a stored session
     * older than ten minutes is replaced with the count raised by one and per-session preferences
     * reset; otherwise the same session gets one more visit.
     */
    private fun updateSession() {
        // The duration is cleared first and is set back only in the continuing-session branch, so
        // a new session always starts at zero.
        AppPreferences.setSessionDuration(0L)
        val session = userViewModel.getCurrentSession()
        if (session == null) {
            val newSession =
                Session(
                    UUID.randomUUID().toString(),
                    1,
                    0,
                    createdAt,
                    createdAt,
                    null
                )
            userViewModel.saveSession(newSession)
            AppPreferences.setSessionId(newSession.sessionId)
        } else {
            // Age is measured from the session start, not the last visit; with start 1,000,000 and
            // createdAt 1,600,000 the gap is 600,000 ms, equal to TEN_MINUTES, so a new session
            // begins. A null start counts as 0, so it always starts a new one.
            if (createdAt - (session.startTime ?: 0L) >= TEN_MINUTES) {
                val newSession =
                    Session(
                        UUID.randomUUID().toString(),
                        session.sessionCount + 1,
                        0,
                        createdAt,
                        createdAt,
                        null
                    )
                userViewModel.saveSession(newSession)
                AppPreferences.setSessionId(newSession.sessionId)
                // Per-session preferences are reset only when a new session replaces an old one,
                // not on the very first session.
                resetPreferences()
                // Rebuild the event logger's common properties
                if (EventLogger.instance == null) {
                    throw RuntimeException("Modification can not possible.Please initialize the EventLogConfig first")
                }
                // Requires EventLogger to be set up before this point, or the line above throws;
                // the common properties are rebuilt from the current property values.
                val config = EventLogger.instance?.config
                if (config != null) {
                    config.commonProperties = EventLogger.instance?.config?.commonProperties
                        ?.let { current -> CommonProperties(current.properties) }
                }
            } else {
                // The continuing session is updated in place and its stored duration restored, a
                // null duration counting as zero.
                session.visitCount = session.visitCount + 1
                session.lastVisitTime = createdAt
                userViewModel.updateSession(session)
                AppPreferences.setSessionId(session.sessionId)
                AppPreferences.setSessionDuration(session.duration ?: 0L)
            }
        }
    }

    /**
     * Marks a new session and clears per-session counters, flags and the viewed-content set, each
     * written in its own preferences edit.
     */
    private fun resetPreferences() {
        AppPreferences.preferences().edit {
            putBoolean(AppPreferences.newSessionKey.first, true)
        }
        AppPreferences.setSessionViewCount(0)
        AppPreferences.setFeedbackDisplayed(false)
        AppPreferences.preferences().edit {
            putBoolean("is_seekho_shorts_recomm_filters_shown", false)
        }
        AppPreferences.preferences().edit {
            putStringSet(AppPreferences.contentViewed.first, LinkedHashSet<String>())
        }
        // The store clearing and the final-scores flag run in two separate coroutines, so nothing
        // in this method sets which finishes first.
        lifecycleScope.launch {
            dataStoreViewModel.clearDataStore()
        }
        dataStoreViewModel.viewModelScope.launch {
            dataStoreViewModel.setFinalScores(true)
        }
    }

    /**
     * The sign-out extra key is read in onCreate; the package constant is used only by
     * openInChrome.
     */
    companion object {
        const val EXTRA_SIGN_OUT = "com.lanletra.jobs.EXTRA_SIGN_OUT"
        /** Read (and not used) by the splash's result handlers before they move on. */
        const val defaultFlag = 0
        private const val CHROME_PACKAGE = "com.android.chrome"
        /**
         * Ten minutes in milliseconds, 10 × 60 × 1000 = 600,000, the session age at which a new
         * session starts.
         */
        private const val TEN_MINUTES = 10 * 60 * 1000L

        /** Starts or continues the activity's session. */
        @JvmStatic
        fun updateSession(activity: SplashActivity) = activity.updateSession()
    }
}
