package com.lanletra.jobs.ui.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheets.SettingsAction
import app.bottomsheets.SettingsAdapter
import app.bottomsheets.SettingsCallback
import app.bottomsheets.SettingsCard
import app.bottomsheets.SignOutCallback
import app.clicks.setClickAction
import app.config.NetworkUtils
import app.di.ActivityComponentImpl
import app.dialog.InjectedTimedFragment
import app.models.SettingsItemType
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.ui.viewModel.JobsViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel

/**
 * Settings, opened from the profile tab: the notification switches, rate and share, sign out and
 * deactivation, help, the app version and the app language. The rows' taps go to the handlers of
 * app.bottomsheets through [settingsAdapter]'s listeners.
 */
class SettingsFragment : InjectedTimedFragment() {

    lateinit var utils: NetworkUtils

    val userViewModel: UserViewModel by viewModels()

    val jobsViewModel: JobsViewModel by viewModels()

    lateinit var settingsAdapter: SettingsAdapter

    override fun injectFields(component: Any) {
        utils = (component as ActivityComponentImpl).singletonComponent.preferencesProvider.get() as NetworkUtils
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cards = arrayListOf(
            SettingsCard(SettingsItemType.TYPE_MESSAGE),
            SettingsCard(SettingsItemType.TYPE_SOCIAL),
            SettingsCard(SettingsItemType.TYPE_APP_SHARE),
            SettingsCard(SettingsItemType.TYPE_PROFILE_MANAGEMENT),
            SettingsCard(SettingsItemType.TYPE_HELP),
            SettingsCard(SettingsItemType.TYPE_APP_VERSION),
        )
        settingsAdapter = SettingsAdapter(requireActivity(), cards).apply {
            itemListener = SignOutCallback(this@SettingsFragment)
            // The WhatsApp switch, the SMS switch, share and deactivate go to SettingsAction's modes.
            clickListener = SettingsAction(this@SettingsFragment, 5)
            shareListener = SettingsAction(this@SettingsFragment, 1)
            profileListener = SettingsAction(this@SettingsFragment, 4)
            switchListener = SettingsAction(this@SettingsFragment, 3)
            onItemClick = SettingsCallback(this@SettingsFragment, 1)
        }
        view.findViewById<RecyclerView>(R.id.rvSettings).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = settingsAdapter
        }
        view.findViewById<TextView>(R.id.tvLanguage).setClickAction(SettingsCallback(this, 5))
        view.findViewById<View>(R.id.ivBack).setClickAction(SettingsCallback(this, 6))
    }

    /** Shows the user that the server sent back after a change of the switches. */
    fun bindUser(user: User?) {
        settingsAdapter.notifyItemChanged(0)
    }

    /** Closes the progress popup. */
    fun hideLoader() {
        cancelTimer()
    }

    /** Closes the progress popup once the share link has come (FragmentResultHandler). */
    fun hideProgress() = hideLoader()
}
