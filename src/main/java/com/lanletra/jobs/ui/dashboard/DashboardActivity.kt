/*
 * Hosts the main dashboard: it binds the layout by hand, builds the navigation graph with home as
 * the start, and wires the bottom navigation to it. Each time it resumes, it routes notification
 * extras, a stored deep link payload and the intent's data to tabs or destinations. It runs the
 * flexible in-app update flow: it checks on create and resume, shows the update banner, and
 * handles the request-code-100 result. It keeps the applies badge and learn tab visibility in step
 * with view model data, and checks the device on create and resume before showing a close-app
 * dialog. The companion instance lives from onCreate to onDestroy, and sharedViewModel must be set
 * before the first profile emission runs observe.
 */
package com.lanletra.jobs.ui.dashboard

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.support.v4.media.b_2
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings

import app.ui.splash.InjectingSplashBase

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.lanletra.jobs.R
import com.lanletra.jobs.data.database.Database
import com.lanletra.jobs.data.network.responsebody.SeekhoUnreadCountBody
import com.lanletra.jobs.data.network.responsebody.UnreadCountBody
import com.lanletra.jobs.ui.viewModel.AppViewModel
import com.lanletra.jobs.ui.viewModel.JobsViewModel
import com.lanletra.jobs.ui.viewModel.LearnViewModel
import com.lanletra.jobs.ui.viewModel.MetadataViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.moengage.inapp.MoEInAppHelper
import com.squareup.moshi.Moshi

import app.config.AppPreferences
import app.config.DeepLinkParam
import config.Permissions

import device.DeviceChecks

import directions.JobListAction

import app.models.AnalyticsEvent

import extensions.setOnDebouncedClickListener
import extensions.toIntValue
import extensions.toJsonObjectOrNull

import helpers.formatTouchPoint
import app.util.logEvent
import app.util.logScreenView

import java.util.Date

import javax.inject.Inject

import livedata.observeLiveData

import permissions.PermissionHelper

import security.SecurityConfig

import storage.savePreference

import utils.dpToPx
import app.util2.logDebug
import utils.openUrl

/**
 * onCreate builds the binding, navController, appUpdateManager and location client that onResume,
 * the tab selectors and the badge code rely on. Members that touch navController or
 * appUpdateManager must therefore not run before onCreate.
 */
class DashboardActivity : InjectingSplashBase(1) {
    lateinit var sharedViewModel: SharedViewModel
    internal lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Null until onCreate assigns it. Nearly every view access goes through it with safe calls, so
     * such calls made earlier do nothing.
     */
    var binding: b_2? = null
    /**
     * Assigned in onCreate; requestCurrentLocation silently does nothing while it is null.
     */
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Latest value from fetchUnreadCount, written by observe. updateApplyBadge treats null as a
     * count of zero.
     */
    var unreadCountBody: UnreadCountBody? = null
    var seekhoUnreadCountBody: SeekhoUnreadCountBody? = null

    @Inject
    lateinit var database: Database

    @Inject
    lateinit var moshi: Moshi

    private val userViewModel: UserViewModel by viewModels<UserViewModel>()
    private val appViewModel: AppViewModel by viewModels<AppViewModel>()
    private val learnViewModel: LearnViewModel by viewModels<LearnViewModel>()
    private val jobsViewModel: JobsViewModel by viewModels<JobsViewModel>()
    private val metadataViewModel: MetadataViewModel by viewModels<MetadataViewModel>()

    // Install Referrer Client
    private var installReferrerClient: InstallReferrerClient? = null

    /**
     * Empty means no page is pending. onResume fills it from a stored deep link payload, and
     * selectProfileTab clears it once it has been handed to the profile destination.
     */
    var deepLinkPage: String = ""

    /**
     * Holds the value from the latest setBottomNavHidden call. The transition listeners read it
     * when they fire, so the most recent call decides the final visibility even while an earlier
     * slide is still running.
     */
    var bottomNavHidden = false

    /**
     * userProfile emits more than once; this flag makes observe run on the first emission only, so
     * its observers are not added twice.
     */
    private var dashboardObserversAdded = false

    /** The screen the user is on in the dashboard, as the screens report it ("home"). */
    var currentScreen: String? = null
        private set

    fun setCurrentScreen(screen: String) {
        currentScreen = screen
    }

    /**
     * Created in onCreate. onActivityResult, onResume, onDestroy and the update button all use it,
     * so they need onCreate to have run first.
     */
    internal lateinit var appUpdateManager: AppUpdateManager

    companion object {

        /**
         * Static handle to the live dashboard, set in onCreate and set back to null in onDestroy.
         * showWarningDialog uses it as the dialog context, and updateApplyBadge and the
         * terms/privacy links read it.
         */
        var instance: DashboardActivity? = null

        /**
         * Runs once, on the first user profile emission. It ties learn tab visibility to refresh events
         * and the applies badge to the unread count.
         */
        fun observe(activity: DashboardActivity) {
            // Each refresh event re-reads the learn tab preference, so the tab can appear or
            // vanish without recreating the activity.
            activity.sharedViewModel.refreshEvent().observe(activity) {
                activity.updateLearnMenuVisibility()
            }

            // Storing the body before redrawing matters, because updateApplyBadge reads the count
            // from the field rather than from the lambda.
            activity.userViewModel.fetchUnreadCount().observe(activity) { unreadCount ->
                activity.unreadCountBody = unreadCount
                activity.updateApplyBadge()
            }
        }
    }

    /**
     * Records the wanted state first, then either applies it at once or lets a slide transition
     * apply it through the listener.
     */
    fun setBottomNavHidden(isHidden: Boolean, forcefully: Boolean) {
        bottomNavHidden = isHidden
        // Forced mode sets visibility immediately with no animation. The update checks use it when
        // the update info lookup fails.
        if (forcefully) {
            (binding?.c as BottomNavigationView?)?.visibility = if (isHidden) View.GONE else View.VISIBLE
        } else {
            // A 330 ms slide limited to the bottom navigation view by its id.
            val transition = Slide().also {
                it.setDuration(330)
                it.addTarget(R.id.bottomNavigationView)
                it.addListener(
                    object : Transition.TransitionListener {
                        override fun onTransitionStart(transition: Transition) {
                            // Showing at the start lets the view slide in; hiding is left to the
                            // end so that the slide-out can play first.
                            if (!bottomNavHidden) {
                                (binding?.c as BottomNavigationView?)?.visibility = View.VISIBLE
                            }
                        }

                        // Checks bottomNavHidden again at the end, so a show request made during a
                        // hide slide keeps the view visible.
                        override fun onTransitionEnd(transition: Transition) {
                            if (bottomNavHidden) {
                                (binding?.c as BottomNavigationView?)?.visibility = View.GONE
                            }
                        }

                        override fun onTransitionCancel(transition: Transition) {
                        }

                        override fun onTransitionPause(transition: Transition) {
                        }

                        override fun onTransitionResume(transition: Transition) {
                        }
                    },
                )
            }
            // The transition starts only when a binding exists; without one, only bottomNavHidden
            // changes.
            val bottomNavTransitionConstraint = binding?.a()
            if (bottomNavTransitionConstraint != null) {
                TransitionManager.beginDelayedTransition(bottomNavTransitionConstraint, transition)
            }
        }
    }

    fun observeAppState() {
        // Any app state emission re-evaluates whether the learn tab should be shown.
        observeLiveData(this, appViewModel.fetchAppState()) {
            updateLearnMenuVisibility()
        }
    }

    /**
     * forceUpdate is passed straight to fetchAppConfig, and onCreate asks with false. Each
     * emission redraws the applies badge from the stored count and re-runs the eligibility check.
     */
    fun loadAppConfig(forceUpdate: Boolean) {
        observeLiveData(this, appViewModel.fetchAppConfig(forceUpdate)) {
            updateApplyBadge()
            userViewModel.checkFfjEligibility()
        }
    }

    /**
     * The permission lint is suppressed because the first branch checks LOCATION_PERMISSIONS
     * before getCurrentLocation is called.
     */
    @SuppressLint("MissingPermission")
    fun requestCurrentLocation(source: String) {
        // Needs a granted location permission and the GPS provider switched on; otherwise it
        // returns without asking the user for anything.
        if (PermissionHelper.hasPermissions(this, *Permissions.LOCATION_PERMISSIONS)) {
            val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsOn = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (gpsOn) {
                val cancellationTokenSource = CancellationTokenSource()
                var isProviderHighAccuracy = false
                // Precise permission selects high accuracy and marks the fix as high accuracy.
                // Coarse-only access gets balanced power accuracy with the flag left false.
                val priority = if (PermissionHelper.hasPermissions(
                        this,
                        *Permissions.PRECISE_LOCATION_PERMISSIONS,
                    )
                ) {
                    isProviderHighAccuracy = true
                    LocationRequest.PRIORITY_HIGH_ACCURACY
                } else {
                    LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                }
                locationClient?.getCurrentLocation(
                    priority,
                    cancellationTokenSource.token,
                )
                    ?.addOnSuccessListener { location ->
                        if (location != null) {
                            // A null location, which the client can return when no fix is
                            // available, is dropped. Otherwise the coordinates, the accuracy flag
                            // and the caller's source label are saved together.
                            AppPreferences.saveLocation(
                                location.latitude,
                                location.longitude,
                                isProviderHighAccuracy,
                                source,
                            )
                        }
                    }
                    ?.addOnFailureListener { }
            }
        }
    }

    /**
     * Supplies this activity's own enter and exit animation pair to the base class.
     */
    override fun applyActivityTransition() {
        overridePendingTransition(
            R.anim.animation_localization_activity_transition_in,
            R.anim.animation_localization_activity_transition_out,
        )
    }

    /**
     * Reads the pop animations that the navigation library's ActivityNavigator puts in the
     * launching intent, with -1 meaning absent.
     */
    override fun finish() {
        super.finish()
        intent?.let { intent ->
            val popEnterResId = intent.getIntExtra(
                "android-support-navigation:ActivityNavigator:popEnterAnim",
                -1,
            )
            val popExitResId = intent.getIntExtra(
                "android-support-navigation:ActivityNavigator:popExitAnim",
                -1,
            )

            // Example: a popEnter id with popExit absent gives overridePendingTransition(popEnter,
            // 0). When both are absent, the default transition is kept.
            if (popEnterResId != -1 || popExitResId != -1) {
                // an unset (-1) animation is passed as 0
                overridePendingTransition(
                    if (popEnterResId == -1) 0 else popEnterResId,
                    if (popExitResId == -1) 0 else popExitResId,
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 100 is the request code passed to startUpdateFlowForResult by the update button.
            100 -> {
                logDebug("onActivityResult")
                // When the user leaves the flexible flow without accepting and an update is still
                // available, the banner comes back and the bottom navigation slides away. If the
                // info lookup fails, the navigation is shown again at once.
                if (resultCode != RESULT_OK) {
                    appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                            setBottomNavHidden(true, false)
                            findViewById<ConstraintLayout>(R.id.clAppUpdate).visibility = View.VISIBLE
                        }
                    }.addOnFailureListener {
                        setBottomNavHidden(false, true)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // With three or fewer back stack entries, back sends the whole task to the background
        // instead of popping. Above that it navigates back normally.
        if (navController.currentBackStack.value.size <= 3) {
            moveTaskToBack(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. Once a flexible download finishes, the
     * banner becomes visible so the button can install it.
     */
    private val appUpdateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            findViewById<ConstraintLayout>(R.id.clAppUpdate).visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both receivers are registered as not exported, so only broadcasts from this app reach
        // them; onDestroy unregisters the pair.
        ContextCompat.registerReceiver(this, exitAppReceiver, IntentFilter("EXIT_APP_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, removeUsbReceiver, IntentFilter("REMOVE_USB_DIALOG"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Set before any UI work so showWarningDialog and the badge offsets can use it during this
        // same onCreate.
        instance = this
        val sharedPref = AppPreferences.preferences()
        with(sharedPref.edit()) {
            // Marks that the dashboard has been reached at least once; the flag is only ever set
            // to true here.
            putBoolean(AppPreferences.DASHBOARD_OPENED.first, true)
            apply()
        }

        // seting first time landed time in SharedPref
        if (AppPreferences.preferences().getBoolean("is_new_user", false)) {
            if (AppPreferences.preferences().getString("dashboard_landing_time", null)
                .orEmpty()
                .isEmpty()
            ) {
                savePreference("dashboard_landing_time", Date().time.toString())
            }
        }

        // bind activity_dashboard, failing on the first missing child view
        val view = layoutInflater.inflate(R.layout.activity_dashboard, null, false)
        val bottomNavigationView =
            ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottomNavigationView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.bottomNavigationView),
                )
        val buttonUpdate = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.buttonUpdate)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.buttonUpdate),
            )
        val clAppUpdate = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clAppUpdate)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.clAppUpdate),
            )
        val ivMobile = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivMobile)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivMobile),
            )
        val rootLayout = view as ConstraintLayout
        val navHostContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.nav_host_container),
            )
        val tvUpdateText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvUpdateText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvUpdateText),
            )
        // The root layout is passed twice, matching the constructor's parameter order.
        val dashboardBinding = b_2(
            rootLayout,
            bottomNavigationView,
            buttonUpdate,
            clAppUpdate,
            ivMobile,
            rootLayout,
            navHostContainer,
            tvUpdateText,
            5,
        )
        binding = dashboardBinding
        // The content view must be set before the NavHostFragment lookup below, because the
        // fragment container lives in this layout.
        setContentView(dashboardBinding.a())

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.main_graph)
        // The start destination is forced to home, whatever the graph resource says, before the
        // graph is attached.
        navGraph.setStartDestination(R.id.home)
        navController.setGraph(navGraph, null)
        // Built from the graph, so navigateUp treats the start destination as top level.
        appBarConfiguration = AppBarConfiguration(navController.graph)
        binding?.apply {
            (c as BottomNavigationView).menu.findItem(R.id.learn).setOnMenuItemClickListener {
                navController.navigate(R.id.learn)
                return@setOnMenuItemClickListener true
            }
            (c as BottomNavigationView).menu.findItem(R.id.profile).setOnMenuItemClickListener {
                navController.navigate(R.id.profile)
                return@setOnMenuItemClickListener true
            }
            (c as BottomNavigationView).menu.findItem(R.id.applies).setOnMenuItemClickListener {
                navController.navigate(R.id.applies)
                return@setOnMenuItemClickListener true
            }
            (c as BottomNavigationView).menu.findItem(R.id.home).setOnMenuItemClickListener {
                navController.navigate(R.id.home)
                return@setOnMenuItemClickListener true
            }
            (c as BottomNavigationView).menu.findItem(R.id.jobs).setOnMenuItemClickListener {
                navController.navigate(R.id.jobs)
                return@setOnMenuItemClickListener true
            }
        }
        binding?.let { bind ->
            val bnv = bind.c as BottomNavigationView
            // Ties item selection to navController, so the select*Tab methods, which only set
            // selectedItemId, lead to navigation.
            bnv.setupWithNavController(navController)
            // A null tint list shows the menu icons in their own drawable colors instead of a
            // tinted state list.
            bnv.itemIconTintList = null
            bnv.menu.findItem(R.id.learn)?.apply {
                // The initial learn tab visibility comes from the preference. Later changes arrive
                // through updateLearnMenuVisibility.
                isVisible = AppPreferences.shouldShowLearnTab()
            }
        }
        // Every destination change re-checks learn tab visibility.
        navController.addOnDestinationChangedListener { _, _, _ ->
            updateLearnMenuVisibility()
        }
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        // Must be assigned before the first userProfile emission calls observe, which reads it.
        sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)

        // dashboard meta observers
        userViewModel.logoutEvent().observe(this) {
            // A logout event closes the dashboard.
            finish()
        }
        userViewModel.userProfile().observe(this) {
            if (!dashboardObserversAdded) {
                dashboardObserversAdded = true
                // Passing this activity lets the companion reach the private view models and bind
                // the observers to this lifecycle.
                observe(this)
            }
        }

        // App Update Logic
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        // Registering before the first info request means a download that finishes later still
        // reveals the banner.
        appUpdateManager.registerListener(appUpdateListener)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    setBottomNavHidden(true, false)
                    findViewById<ConstraintLayout>(R.id.clAppUpdate).visibility = View.VISIBLE
                }
            }
            .addOnFailureListener {
                setBottomNavHidden(false, true)
            }

        // Connects only until one setup reports OK. That result sets the flag and stops later
        // launches from connecting; any other response code leaves it unset, so the next onCreate
        // tries again.
        if (!AppPreferences.isInstallReferrerFetched()) {
            installReferrerClient = InstallReferrerClient.newBuilder(this).build()
            try {
                installReferrerClient?.startConnection(
                    object : InstallReferrerStateListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) {
                            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                                AppPreferences.setInstallReferrerFetched(true)
                            }
                        }

                        override fun onInstallReferrerServiceDisconnected() {
                        }
                    },
                )
            } catch (e: Exception) {
                // A failing connection start is reported to Crashlytics and does not stop
                // onCreate.
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }

        // Records that the user reached the dashboard checkpoint.
        metadataViewModel.updateCheckpoint("DASHBOARD")
        logScreenView(
            this@DashboardActivity,
            "Dashboard",
            DashboardActivity::class.java.simpleName,
        )
        // Both observers are bound to this activity's lifecycle, so calling these again would add
        // further observers.
        observeAppState()
        loadAppConfig(false)
        (binding?.d as AppCompatTextView?)?.setOnDebouncedClickListener(1200) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    // A downloaded update is installed right away; otherwise the flexible flow
                    // starts, and its result comes back in onActivityResult under code 100.
                    appUpdateManager.completeUpdate()
                } else {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        this,
                        100,
                    )
                }
            }
        }

        // The rooted check takes priority: only when it fails is the USB debugging pair checked.
        // Both branches log the same event fields with a different type.
        if (SecurityConfig.isCheckEnabled() && DeviceChecks.isRooted()) {
            logEvent(
                this,
                AnalyticsEvent.APP_SECURITY_BREACH,
                bundleOf(
                    "type" to "ROOTED_DEVICE",
                    "android_id" to AppPreferences.getAndroidId(),
                    "mod_value" to SecurityConfig.getModValue(),
                    "source" to "dashboard",
                ),
            )
            showWarningDialog("App will not work in Rooted Device")
        } else if (SecurityConfig.isCheckEnabled() && isDeveloperModeEnabled() && isUsbDebuggingEnabled()) {
            logEvent(
                this,
                AnalyticsEvent.APP_SECURITY_BREACH,
                bundleOf(
                    "type" to "USB_DEBUGGING",
                    "android_id" to AppPreferences.getAndroidId(),
                    "mod_value" to SecurityConfig.getModValue(),
                    "source" to "dashboard",
                ),
            )
            showWarningDialog(getString(R.string.please__9a71561))
        }
    }

    var warningDialog: AlertDialog? = null
    /**
     * Builds at most one dialog: while warningDialog is non-null, later calls are ignored even
     * with a different message. The dialog cannot be cancelled, and its only button ends every
     * activity in the task via finishAffinity.
     */
    fun showWarningDialog(desc: String) {
        if (warningDialog == null) {
            warningDialog =
                AlertDialog.Builder(instance).setTitle("Warning").setMessage(desc).setPositiveButton(
                    "Close App",
                ) { _, _ ->
                    finishAffinity()
                }.setIcon(R.drawable.ic_alert_report).setCancelable(false).show()
        }
    }

    /** Whether the warning dialog is up on the screen. */
    fun isWarningDialogShowing(): Boolean = warningDialog?.isShowing == true

    /**
     * Replacing the stored intent lets the next onResume read the new extras and data. The
     * navController also gets a chance to handle the intent as a deep link straight away.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        navController.handleDeepLink(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the two registrations in onCreate.
        unregisterReceiver(exitAppReceiver)
        unregisterReceiver(removeUsbReceiver)
        appUpdateManager.unregisterListener(appUpdateListener)
        installReferrerClient?.endConnection()
        // Cleared so static readers stop reaching a destroyed activity.
        instance = null
    }

    /**
     * Example: a count of 3 shows a badge reading 3 on the applies item. A null body or a count of
     * 0 hides the badge through clearBadge.
     */
    fun updateApplyBadge() {
        val unreadCount = unreadCountBody?.count ?: 0
        if (unreadCount > 0) {
            binding?.let { bind ->
                val id = R.id.applies
                (bind.c as BottomNavigationView?)?.menu?.findItem(id)?.let { menuItem ->
                    (bind.c as BottomNavigationView?)?.let { bottomNavigationView ->
                        val badge = bottomNavigationView.getOrCreateBadge(menuItem.itemId)
                        badge.setVisible(true)
                        badge.backgroundColor =
                            ContextCompat.getColor(
                                this@DashboardActivity,
                                R.color.colorFE635F,
                            )
                        badge.badgeTextColor =
                            ContextCompat.getColor(this@DashboardActivity, R.color.colorWhite)
                        badge.number = unreadCount
                        // Offsets are 4 dp converted to pixels; with no live instance they fall
                        // back to a raw 4.
                        badge.horizontalOffset =
                            instance?.let { ctx -> dpToPx(ctx, 4f) } ?: 4
                        badge.verticalOffset = instance?.let { ctx -> dpToPx(ctx, 4f) } ?: 4
                        // Redraws the badge after its colors, number and offsets have all been
                        // set.
                        badge.invalidateSelf()
                    }
                }
            }
        } else {
            clearBadge(R.id.applies)
        }
    }

    /**
     * Runs on every resume, including after onNewIntent. Most extras below are removed once
     * handled, so they fire once per intent.
     */
    override fun onResume() {
        super.onResume()

        // show pending in-app campaigns
        MoEInAppHelper.getInstance().showInApp(this)

        // In-App Update Logic
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // Covers a download that finished while the activity was in the background and the
                // listener saw nothing.
                findViewById<ConstraintLayout>(R.id.clAppUpdate).visibility = View.VISIBLE
            }
        }

        // resolve Firebase dynamic links
        Firebase.dynamicLinks.getDynamicLink(intent).addOnSuccessListener(this) { pendingDynamicLinkData ->
            pendingDynamicLinkData?.link?.let { deepLink ->
                setIntent(
                    Intent(
                        Intent.ACTION_VIEW,
                        deepLink,
                    ),
                )
            }
        }.addOnFailureListener(this) {
            // don't do anything on deeplink fail
        }

        // The device is checked again on every resume. Here the USB branch logs without building a
        // dialog. When neither condition holds, any open dialog is dismissed and the field
        // cleared, so a later check can build a new one.
        if (SecurityConfig.isCheckEnabled() && DeviceChecks.isRooted()) {
            logEvent(
                this,
                AnalyticsEvent.APP_SECURITY_BREACH,
                bundleOf(
                    "type" to "ROOTED_DEVICE",
                    "android_id" to AppPreferences.getAndroidId(),
                    "mod_value" to SecurityConfig.getModValue(),
                    "source" to "dashboard",
                ),
            )
            showWarningDialog("App will not work in Rooted Device")
        } else if (SecurityConfig.isCheckEnabled() && isDeveloperModeEnabled() && isUsbDebuggingEnabled()) {
            logEvent(
                this,
                AnalyticsEvent.APP_SECURITY_BREACH,
                bundleOf(
                    "type" to "USB_DEBUGGING",
                    "android_id" to AppPreferences.getAndroidId(),
                    "mod_value" to SecurityConfig.getModValue(),
                    "source" to "dashboard",
                ),
            )
        } else {
            warningDialog?.dismiss()
            warningDialog = null
        }

        // deep link payload stored before the dashboard was opened
        val json = AppPreferences.getPendingDeepLink()?.let {
            it.toJsonObjectOrNull()
        }
        // Only one kind of payload is handled per resume, in this order: job_id, then the deep
        // link page, then contentId.
        json?.let { payload ->
            when (
                payload.has("job_id") &&
                    !payload.getString("job_id").isNullOrEmpty()
            ) {
                true -> {
                    // Example: payload {"job_id":"42"} loads job 42 and opens the job details
                    // screen when it arrives.
                    val jobId = payload.getString("job_id")
                    val extras = Bundle()
                    extras.putString("first_touch_point", formatTouchPoint("deeplink"))
                    // A true show_similar_jobs leaves the job unopened and the stored payload in
                    // place. A false value only tags the source as similar_notification.
                    if (intent.hasExtra("show_similar_jobs")) {
                        if (intent.getBooleanExtra("show_similar_jobs", false)) {
                            return@let
                        }
                        extras.putString("source", "similar_notification")
                    }
                    if (intent.hasExtra("skip_jd_shown") && intent.getBooleanExtra("skip_jd_shown", false)) {
                        return@let
                    }
                    // The job is requested first, and the observer below waits for the result.
                    jobsViewModel.loadJob(jobId.toString())
                    // Navigates to job details on the first non-null job emitted for this
                    // observer, which then removes itself.
                    val jobDetails = jobsViewModel.jobDetails()
                    // Removing the observer inside onChanged stops a later job emission from
                    // navigating to details again.
                    jobDetails.observe(
                        this,
                        object : Observer<Any?> {
                            override fun onChanged(value: Any?) {
                                if (value != null) {
                                    jobDetails.removeObserver(this)
                                    navController.navigate(R.id.jd, extras)
                                }
                            }
                        },
                    )
                    // Reset to an empty object, so the next resume parses a payload with no keys
                    // and takes no branch. The early returns above skip this reset.
                    AppPreferences.setPendingDeepLink("{}")
                }
                else -> {
                    when (
                        payload.has(DeepLinkParam.DEEP_LINK_PAGE.value) &&
                            !payload.getString(DeepLinkParam.DEEP_LINK_PAGE.value).isNullOrEmpty()
                    ) {
                        true -> {
                            // Kept for selectProfileTab, which hands it to the profile
                            // destination.
                            deepLinkPage = payload.getString(DeepLinkParam.DEEP_LINK_PAGE.value)
                            AppPreferences.setPendingDeepLink("{}")
                        }
                        else -> {
                            // a content id opens the matching learn content
                            if (payload.has("contentId") && !payload.getString("contentId").isNullOrEmpty()) {
                                // Example: "17" loads content 17; "abc" gives null, which clears
                                // the stored payload without loading anything.
                                val videoId = payload.getString("contentId").toIntOrNull()
                                AppPreferences.setPendingDeepLink("{}")
                                if (videoId != null) {
                                    // Tracks the last content seen so that re-emissions of the
                                    // same content do not switch to the learn tab again.
                                    var lastContent: Any? = null
                                    learnViewModel.loadContent(videoId)
                                    learnViewModel.content().observe(this) { content ->
                                        if (content != null && content != lastContent) {
                                            lastContent = content
                                            selectLearnTab()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only an explicit false sends the user to the applies tab with landing tab "other".
        if (intent.hasExtra("show_similar_jobs") && !intent.getBooleanExtra("show_similar_jobs", false)) {
            landingTab = "other"
            selectAppliesTab()
        }

        // Only logged-in users are handled; the home tab is selected first either way.
        if (intent.hasExtra("audio_intro_link") && AppPreferences.isLoggedIn()) {
            selectHomeTab()
            if (intent.getBooleanExtra("audio_intro_link", false)) {
                when (
                    AppPreferences.getAudioIntroduction()
                        .isNullOrBlank()
                ) {
                    // A user who already has an audio introduction is taken to the profile tab.
                    // Otherwise the recording screen opens with source audio_notification.
                    false -> {
                        selectProfileTab(openProfileSection = false)
                    }
                    else -> {
                        navController.navigate(
                            R.id.audioIntroductionFragment2,
                            bundleOf("source" to "audio_notification"),
                            null,
                        )
                    }
                }
            }
            // Removed whether the flag was true or false, so it is handled once.
            intent.removeExtra("audio_intro_link")
        }
        if (intent.hasExtra("notification_set_response_tab")) {
            // The notification's tab name goes to landingTab before switching; a null value falls
            // back to hr_contacted.
            landingTab = intent.getStringExtra("notification_set_response_tab") ?: "hr_contacted"
            selectAppliesTab()
            intent.removeExtra("notification_set_response_tab")
        }

        if (intent.hasExtra("notification_show_applies") && intent.getBooleanExtra("notification_show_applies", false)) {
            selectAppliesTab()
            intent.removeExtra("notification_show_applies")
        }

        if (intent.hasExtra("notification_show_profile") && intent.getBooleanExtra("notification_show_profile", false)) {
            selectProfileTab(openProfileSection = false)
            intent.removeExtra("notification_show_profile")
        }

        if (intent.hasExtra("notification_show_learn") && intent.getBooleanExtra("notification_show_learn", false)) {
            selectLearnTab()
            intent.removeExtra("notification_show_learn")
        }

        // Opens the matching info fragment once, then drops the extra.
        if (intent.hasExtra("notification_show_tata_motors") && intent.getBooleanExtra("notification_show_tata_motors", false)) {
            navController.navigate(R.id.tataMotorInfoFragment, null, null)
            intent.removeExtra("notification_show_tata_motors")
        }

        // Read up front because both foreground page types below pass it on; null when absent.
        val bucketId = when (intent.hasExtra("bucket_id")) {
            true -> intent.getStringExtra("bucket_id")
            else -> null
        }
        if (intent.hasExtra("background_page")) {
            when (intent.getStringExtra("background_page")) {
                "no_page_shown" -> {
                }
                "srp" -> {
                    // "srp" opens the jobs tab. "no_page_shown" and unknown values change nothing.
                    selectJobsTab()
                }
                "response" -> {
                    // json is the payload parsed before the stored copy was reset, so its job_id
                    // is still readable here.
                    json?.let { payload ->
                        if (payload.has("job_id") && !payload.getString("job_id").isNullOrEmpty()) {
                            AppPreferences.setResponseJobId(payload.getString("job_id"))
                        }
                    }
                    // Absent means null, so the applies tab opens with no preset landing tab.
                    landingTab = if (intent.hasExtra("set_response_landing_tab")) {
                        intent.getStringExtra("set_response_landing_tab")
                    } else {
                        null
                    }
                    selectAppliesTab()
                }
            }
        }
        if (intent.hasExtra("foreground_page")) {
            when (intent.getStringExtra("foreground_page")) {
                "no_page_shown" -> {
                }
                "TYPE_BUCKET" -> {
                    // The bucket list is shown unmatched, with source push_notification and the
                    // bucket id from the extras.
                    val directions = JobListAction().setMatched(false)
                        .setSource("push_notification")
                        .setBucketId(bucketId)
                    navController.navigate(directions)
                }
                "TYPE_MATCHED" -> {
                    // The matched list needs a job_id from the stored payload. Without one, this
                    // page type does nothing.
                    json?.let { payload ->
                        if (payload.has("job_id") && (!payload.getString("job_id").isNullOrEmpty())) {
                            val jobId = payload.getString("job_id")
                            val directions = JobListAction().setMatched(true)
                                .setJobId(jobId!!.toIntValue())
                                .setThroughNotification(true)
                                .setSource("push_notification")
                                .setBucketId(bucketId)
                            navController.navigate(directions)
                        }
                    }
                }
            }
        }

        // Hierarchical URIs are opened in the browser only when the browser query parameter is
        // exactly "1"; other hierarchical URIs are left alone here. Non-hierarchical URIs are
        // handed to the navController.
        if (intent?.data != null) {
            when (intent?.data!!.isHierarchical) {
                true -> {
                    when (intent?.data!!.getQueryParameter(DeepLinkParam.BROWSER.value)) {
                        "1" -> {
                            openUrl(this@DashboardActivity, intent?.data.toString(), null)
                            // The data is cleared so the next resume does not open the browser
                            // again. The early return also skips the terms and privacy checks
                            // below for this pass.
                            this.intent?.data = null
                            return
                        }
                    }
                }
                else -> {
                    navController.handleDeepLink(intent!!)
                }
            }
        }

        if (intent.hasExtra("show_terms_and_conditions")) {
            // The extra is removed before opening so the page opens only once per intent.
            intent.removeExtra("show_terms_and_conditions")
            openUrl(this, instance?.getString(R.string.terms_url), null)
        }

        if (intent.hasExtra("show_privacy_policy")) {
            intent.removeExtra("show_privacy_policy")
            openUrl(this, instance?.getString(R.string.privacy_url), null)
        }
    }

    /** Whether the app may post notifications. */
    fun isNotificationPermissionGranted(): Boolean =
        androidx.core.app.NotificationManagerCompat.from(this).areNotificationsEnabled()

    /** Opens the system's notification settings of the app, asked for from the screen [source]. */
    fun navigateTo(source: String) {
        // Besides the package extra the settings screen needs, the caller's source label is added
        // as an extra.
        startActivity(
            Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
                .putExtra("source", source)
        )
    }

    fun setStatusBarColor2(color: Int) {
        // On M through Q, the window draws the system bar background with light status bar icons
        // and the color resolved from a resource.
        when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.M..Build.VERSION_CODES.Q -> {
                with(window) {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    decorView.systemUiVisibility =
                        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    statusBarColor = ContextCompat.getColor(this@DashboardActivity, color)
                }
            }
            else -> {
                // Outside that range, R and above resolve the argument as a color resource; older
                // versions assign it as given.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.statusBarColor = ContextCompat.getColor(this@DashboardActivity, color)
                } else {
                    window.statusBarColor = color
                }
            }
        }
    }

    private val exitAppReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Closes every activity in this task when the app broadcasts EXIT_APP_ACTION.
            finishAffinity()
        }
    }
    private val removeUsbReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Clearing the field as well as dismissing lets showWarningDialog build a new dialog
            // on a later check.
            warningDialog?.dismiss()
            warningDialog = null
        }
    }

    var isJobsTabSwitched = false

    /** The search screen the jobs tab shows ("srp": the search results); kept for the tab's next opening. */
    private var searchTab: String? = null

    fun setSearchTab(tab: String?) {
        searchTab = tab
    }
    fun selectAppliesTab() {
        (binding?.c as BottomNavigationView?)?.selectedItemId = R.id.applies
    }
    fun selectHomeTab() {
        (binding?.c as BottomNavigationView?)?.selectedItemId = R.id.home
    }
    fun selectJobsTab() {
        (binding?.c as BottomNavigationView?)?.selectedItemId = R.id.jobs
    }

    fun selectLearnTab() {
        // Does nothing while the learn tab is turned off, so a stored content link cannot select a
        // hidden tab.
        when (AppPreferences.shouldShowLearnTab()) {
            true -> {
                (binding?.c as BottomNavigationView?)?.selectedItemId = R.id.learn
            }
            else -> {}
        }
    }

    /** Loads the user's profile again; the profile's observers get the user once it is saved. */
    fun refreshProfile() {
        userViewModel.fetchUser().observe(this) { }
    }

    /**
     * Selects the profile tab, then adds a default argument to the current destination if that
     * destination is already profileFragment.
     */
    fun selectProfileTab(openProfileSection: Boolean) {
        (binding?.c as BottomNavigationView?)?.selectedItemId = R.id.profile
        when (openProfileSection) {
            true -> {
                // on_view_profile defaults to false on that destination when a profile section is
                // asked for.
                if (navController.currentDestination?.id == R.id.profileFragment) {
                    navController.currentDestination?.addArgument(
                        "on_view_profile",
                        NavArgument.Builder().setDefaultValue(false).build(),
                    )
                }
            }
            else -> {
                // The pending deep link page becomes the destination's default argument. It is
                // cleared only when it was handed over, so it stays pending if another screen is
                // current.
                when (deepLinkPage.isNotEmpty()) {
                    true -> {
                        if (navController.currentDestination?.id == R.id.profileFragment) {
                            navController.currentDestination?.addArgument(
                                DeepLinkParam.DEEP_LINK_PAGE.value,
                                NavArgument.Builder().setDefaultValue(deepLinkPage).build(),
                            )
                            deepLinkPage = ""
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun updateLearnMenuVisibility() {
        (binding?.c as BottomNavigationView?)?.menu?.findItem(R.id.learn).apply {
            this?.isVisible = AppPreferences.shouldShowLearnTab()
        }
    }

    /**
     * Set by onResume just before selecting the applies tab; it can be null when no landing tab is
     * given.
     */
    var landingTab: String? = null
    override fun onSupportNavigateUp(): Boolean {
        // Tries navigateUp with the graph's top-level setup first and falls back to the default
        // behaviour.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Hides the badge and clears its number without removing it, so updateApplyBadge can reuse it;
     * an item with no badge is left alone.
     */
    fun clearBadge(menuItemId: Int) {
        binding?.let { bind ->
            val bottomNav = bind.c as BottomNavigationView?
            val badge = bottomNav?.getBadge(menuItemId)
            badge?.let {
                it.setVisible(false)
                it.clearNumber()
            }
        }
    }
}
