/*
 * Runs the sign-out from settings and reacts to a language change. signOut needs a network; it
 * logs the event, ends the event-log session, shows a loader and starts a work chain under a fresh
 * random tag. ActionDispatcher observes that tag and is given a second random tag.
 * SettingsCallback mode 2 observes work under the second tag and finishes the sign-out.
 */
package app.bottomsheets

import app.learn.ActionDispatcher
import app.models.AnalyticsEvent
import androidx.lifecycle.Observer
import work.WorkScheduler
import app.callbacks2.SignOutListener
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.profile.settings.SettingsFragment
import app.config.AppPreferences
import app.dialog.TimedDialogFragment
import app.eventlog.EventLogger as EventLogConfig
import app.util2.showResourceToast
import navigation.navController
import app.util.eventParamsOf
import app.util.logEventWithDefaults
import java.util.UUID

class SignOutCallback(
    private val fragment: SettingsFragment
) : SignOutListener {

    override fun onSignOut() {
        AppPreferences.setLanguageChanged(true)
        fragment.navController().goBack()
    }

    fun signOut() {
        // Offline, only a toast is shown: nothing is logged and the session is not ended.
        if (!fragment.utils.isNetworkAvailable()) {
            fragment.context?.let {
                it.showResourceToast(R.string.check_your_internet)
            }
            return
        }

        fragment.context?.let {
            it.logEventWithDefaults(
                AnalyticsEvent.SETTINGS_SIGN_OUT,
                eventParamsOf("other_city" to AppPreferences.isOtherCitySelected())
            )
        }
        val eventLogConfig = EventLogConfig.instance
            ?: throw RuntimeException("Please initialize the EventLogConfig first")
        eventLogConfig.onSessionEnd.invoke()

        TimedDialogFragment.buildAndShowDialog(fragment)
        // New tags on each call keep the observers from seeing work from an earlier sign-out.
        val chainWorkerTag = UUID.randomUUID().toString()
        val logAnalyticsEventsTag = UUID.randomUUID().toString()

        ContextHelper.startWorkChain(
            fragment.requireActivity(),
            "CHAIN_WORKER",
            chainWorkerTag,
            false,
            true
        )
        WorkScheduler.getInstance(fragment.requireActivity())
            .getWorkInfosByTagLiveData(chainWorkerTag)
            .observe(fragment.viewLifecycleOwner, Observer(ActionDispatcher(15, fragment, logAnalyticsEventsTag)))

        // The loader shown above is hidden by SettingsCallback mode 2 when any tagged work fails,
        // or after one succeeds.
        WorkScheduler.getInstance(fragment.requireActivity())
            .getWorkInfosByTagLiveData(logAnalyticsEventsTag).observe(
                fragment.viewLifecycleOwner,
                Observer(SettingsCallback(fragment, 2))
            )
    }
}
