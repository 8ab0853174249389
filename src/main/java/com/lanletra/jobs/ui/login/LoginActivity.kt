package com.lanletra.jobs.ui.login

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.config.AppPreferences
import app.ui.splash.InjectingSplashBase
import com.lanletra.jobs.R
import java.util.Locale

/**
 * Sign-in by phone and OTP. Hosts LoginFragment in a navigation graph, from which sign-in goes on
 * to its success screen and the app language sheet.
 */
class LoginActivity : InjectingSplashBase(2) {

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.login_nav_host_container) as NavHostFragment
        navController = navHostFragment.navController
        // The graph is set here, not in the layout: its resource is an xml resource to aapt.
        navController.setGraph(navController.navInflater.inflate(R.navigation.login_graph), null)
    }

    /**
     * The language the app is shown in: the one chosen and stored, else the device's.
     */
    fun getCurrentLocale(): Locale = Locale.forLanguageTag(AppPreferences.getAppLanguage())
}
