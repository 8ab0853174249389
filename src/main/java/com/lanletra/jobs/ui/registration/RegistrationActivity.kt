package com.lanletra.jobs.ui.registration

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.handlers.NavDestinationListener
import app.config.AppPreferences
import app.ui.splash.InjectingSplashBase
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.lanletra.jobs.R
import config.Permissions
import permissions.PermissionHelper

/**
 * Registration after sign-in: hosts the registration screens in a navigation graph, with a bar of
 * step indicators above them that the screens fill as they go.
 */
class RegistrationActivity : InjectingSplashBase(3) {

    private lateinit var navController: NavController
    private lateinit var stepsLayout: LinearLayout
    private lateinit var steps: List<LinearProgressIndicator>

    /**
     * The step being filled; the steps before it are shown complete.
     */
    var currentStep: Int = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        stepsLayout = ActivityCompat.requireViewById<LinearLayout>(this, R.id.registrationSteps)
        steps = listOf(
            ActivityCompat.requireViewById<LinearProgressIndicator>(this, R.id.registrationStep1),
            ActivityCompat.requireViewById<LinearProgressIndicator>(this, R.id.registrationStep2),
            ActivityCompat.requireViewById<LinearProgressIndicator>(this, R.id.registrationStep3)
        )
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.registration_nav_host_container) as NavHostFragment
        navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(NavDestinationListener(this, 1))
        navController.setGraph(navController.navInflater.inflate(R.navigation.registration_graph), null)
    }

    /**
     * Makes [step] current: every step before it is complete, the ones after it are empty.
     */
    fun setCurrentStep(step: Int) {
        currentStep = step
        steps.forEachIndexed { index, indicator ->
            if (index < step) indicator.progress = 100 else if (index > step) indicator.progress = 0
        }
    }

    /**
     * Fills the indicator of [step] to [progress] percent; a step outside the bar is ignored.
     */
    fun setStepProgress(step: Int, progress: Int) {
        steps.getOrNull(step)?.setProgressCompat(progress.coerceIn(0, 100), true)
    }

    fun updateProgress(step: Int, progress: Int) = setStepProgress(step, progress)

    /**
     * The profile details are the first step: it is shown begun.
     */
    fun updateProgress() {
        setCurrentStep(0)
        setStepProgress(0, 30)
    }

    fun setNavigationVisible(visible: Boolean) {
        stepsLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun onProfileDetailsShown() {
        setNavigationVisible(true)
        updateProgress()
    }

    /**
     * The answer to a request that turns the device's location on: once it is on and the app may
     * read it, the current fix is stored as the user's location, from which the localities of
     * the chosen city are ordered.
     */
    fun handleLocationResult(requestCode: Int, resultCode: Int) {
        if (resultCode != RESULT_OK) return
        if (!PermissionHelper.hasPermissions(this, *Permissions.LOCATION_PERMISSIONS)) return
        val precise = PermissionHelper.hasPermissions(this, *Permissions.PRECISE_LOCATION_PERMISSIONS)
        val priority = if (precise) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_BALANCED_POWER_ACCURACY
        LocationServices.getFusedLocationProviderClient(this)
            .getCurrentLocation(priority, CancellationTokenSource().token)
            .addOnSuccessListener { location ->
                if (location != null) {
                    AppPreferences.saveLocation(location.latitude, location.longitude, precise, "registration")
                }
            }
    }
}
