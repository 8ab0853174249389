/*
 * Shows the notification list inside the dashboard activity or, when that activity does not report
 * notification permission as granted, a permission prompt in its place. onCreate builds the
 * adapter and reads the activity-scoped SharedViewModel, onCreateView inflates the layout and
 * fills the binding, and onViewCreated wires adapter callbacks, LiveData observers and a fragment
 * result listener to the view lifecycle. updateViewState switches between list and prompt, and
 * runs again on every resume. requestNotificationPermission checks the network and runtime
 * permissions before refreshing the user, and the permission callbacks send request 42 back into
 * it or into a settings dialog.
 */
package com.lanletra.jobs.ui.notifications

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.b_2
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager

import com.google.android.material.chip.Chip
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.NotificationsViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.lanletra.jobs.utils.custom.CustomTypeFace
import com.squareup.moshi.Moshi

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import app.models.AnalyticsEvent
import app.dialog.TimedDialogFragment
import androidx.viewbinding.ViewBindings as ViewLookup
import clicks.onClick
import app.config.AppPreferences
import app.config.NetworkUtils
import common.PermissionConstants
import app.config.RecorderLiveData
import feed.JobActionCallback
import feed.LiveDataTransforms
import app.ui.FontLoader
import permissions.PermissionUtils
import app.notifications.ChoiceCallback
import app.notifications.HiltFragmentBase
import app.notifications.NotificationsAction
import app.notifications.NotificationsAdapter
import app.notifications.NotificationsHandler
import app.notifications.NotificationSectionNavigator as NotificationsListener
import observers.observeLiveData
import permissions.PermissionResultCallbacks
import com.vmadalin.easypermissions.R as PermissionsR
import requests.PermissionRequest
import results.FragmentResultCallback
import runnables.RedirectRunnable
import settings.SettingsDialog
import app.util2.hideView
import app.util2.showView
import ui.showToast as toast
import util.hasRequiredPermissions
import app.util.trackEvent

@AndroidEntryPoint
class NotificationsFragment : HiltFragmentBase(), PermissionResultCallbacks {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views once its
     * view is gone.
     */
    private var _binding: b_2? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every caller must run inside
     * the view lifecycle.
     */
    val binding: b_2 get() = _binding!!
    /**
     * Created once in onCreate, so it outlives each view, and onCreateView hands it to the freshly
     * built list every time the view is rebuilt.
     */
    var adapter: NotificationsAdapter? = null
    val notificationsViewModel: NotificationsViewModel by viewModels()
    /**
     * Activity-scoped, so other screens on the same activity share its permission events and
     * unread count; it is assigned in onCreate, and reading it earlier throws.
     */
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Used only by requestNotificationPermission to check connectivity before anything is
     * requested.
     */
    @Inject lateinit var utils: NetworkUtils
    @Inject lateinit var liveData: RecorderLiveData

    @Inject lateinit var moshi: Moshi
    private val userViewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Throws when the fragment has no activity, because the shared view model cannot be
        // reached without one.
        sharedViewModel =
            (this.activity)?.let { ViewModelProvider(it).get(SharedViewModel::class.java) }
                ?: throw Exception("Invalid Activity")
        adapter = NotificationsAdapter(requireActivity(), moshi)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the container passed in is not used and the root gets no
        // layout params from it.
        val view = inflater.inflate(R.layout.fragment_notifications, null, false)

        // Reports the first required child view that the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required child is looked up and cast to its expected type; a missing one throws
        // with its resource name, and a view of another type fails the cast.
        val alert = ViewLookup.findChildViewById(view, R.id.alert) as Chip?
            ?: throw missingView(R.id.alert)
        val fakeToolbar = ViewLookup.findChildViewById(view, R.id.fakeToolbar) as RelativeLayout?
            ?: throw missingView(R.id.fakeToolbar)
        val ivBackButton = ViewLookup.findChildViewById(view, R.id.ivBackButton) as ImageView?
            ?: throw missingView(R.id.ivBackButton)
        val notificationPermissionLayout =
            ViewLookup.findChildViewById(view, R.id.notificationPermissionLayout) as LinearLayout?
                ?: throw missingView(R.id.notificationPermissionLayout)
        val notificationsRecyclerView =
            ViewLookup.findChildViewById(view, R.id.notificationsRecyclerView) as RecyclerView?
                ?: throw missingView(R.id.notificationsRecyclerView)
        val progress = ViewLookup.findChildViewById(view, R.id.progress) as LinearProgressIndicator?
            ?: throw missingView(R.id.progress)
        val textNotification = ViewLookup.findChildViewById(view, R.id.textNotification) as TextView?
            ?: throw missingView(R.id.textNotification)
        // The binding is built by hand from the looked-up views, so a layout change needs matching
        // changes to the lookups and to this argument list.
        _binding = b_2(
            view as ConstraintLayout,
            alert,
            fakeToolbar,
            ivBackButton,
            notificationPermissionLayout,
            notificationsRecyclerView,
            progress,
            textNotification,
            11
        )

        (activity as DashboardActivity).setBottomNavHidden(true, false)
        (activity as DashboardActivity).setStatusBarColor2(R.color.colorWhite)

        // RecyclerView setup
        (binding.g as RecyclerView).apply {
            // The layout manager is new for each view, while the adapter and its data carry over
            // from the previous view.
            layoutManager = LinearLayoutManager(context)
            // Qualified because a bare adapter inside apply would refer to the RecyclerView's own
            // property.
            adapter = this@NotificationsFragment.adapter
        }
        return binding.a()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so a later binding read throws instead of touching a detached view.
        _binding = null
        // The runnable holds this fragment and runs 2000 ms later on the main looper, whatever has
        // happened to the view by then.
        Handler(Looper.getMainLooper()).postDelayed(RedirectRunnable(this, 9), 2000L)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes this fragment as the PermissionResultCallbacks receiver, which is how
        // onPermissionsGranted and onPermissionsDenied below are reached.
        PermissionUtils.dispatchPermissionResults(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so a permission granted elsewhere, such as in system
        // settings, swaps the prompt for the list when the user comes back.
        updateViewState()
        adapter?.let {
            val tracker = it.impressionTracker
            // Set only when absent, so later resumes keep the first listener instead of replacing
            // it.
            if (tracker.listener == null) {
                tracker.listener = ChoiceCallback(it, 1)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Work infos for this tag arrive as LiveData, are mapped by the shared transform, and are
        // observed through a handler.
        val workInfos = WorkManager.getInstance(requireContext())
            .getWorkInfosByTagLiveData("com.lanletra.jobs.workers.FFJTimeWorker")
        observeLiveData(workInfos.map(LiveDataTransforms.workInfoTransform), NotificationsHandler(this, 6))
        (binding.e as ImageView).onClick(NotificationsHandler(this, 7))
        // The observers use viewLifecycleOwner, so this call must come after the view exists.
        observeViewModels()

        // The adapter survives view rebuilds, so each onViewCreated assigns these handlers again.
        adapter?.onClearHandler = NotificationsAction(this, 0)

        adapter?.onDismissHandler = NotificationsAction(this, 1)

        adapter?.notificationClickHandler = NotificationsHandler(this, 0)

        adapter?.jobActionHandler = JobActionCallback(this, 4)

        adapter?.let {
            it.host = NotificationsListener(this)
            it.primaryListener = NotificationsListener(this)
            it.secondaryListener = NotificationsListener(this)
        }

        // Registered on the activity's fragment manager, so a result under this key reaches this
        // fragment only while its view lifecycle is at least started, and the listener is removed
        // when that lifecycle ends.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "ffj_bucket_complete",
            viewLifecycleOwner,
            FragmentResultCallback(this, 8)
        )

        liveData.observe(viewLifecycleOwner, Observer(NotificationsHandler(this, 8)))
        // Logged on each view creation unless the activity reports the permission as granted; a
        // null activity also counts as not granted.
        if ((activity as DashboardActivity?)?.isNotificationPermissionGranted() != true) {
            context?.trackEvent(
                AnalyticsEvent.NOTIFICATION_PERMISSION_SHOWN,
                mapOf("source" to "notification_nc"),
                hasUserProps = true
            )
        }
        // Update UI based on notification permission state
        updateViewState()
    }

    /**
     * Observe data from ViewModels using LiveData
     */
    fun observeViewModels() {
        // All three observers end with the view and are added fresh by the next onViewCreated.
        notificationsViewModel.notificationList
            .observe(viewLifecycleOwner, Observer(NotificationsHandler(this, 1)))

        sharedViewModel.getPermissionGrantedEvent()
            .observe(viewLifecycleOwner, Observer(NotificationsHandler(this, 2)))

        sharedViewModel.getPermissionStateChanged()
            .observe(viewLifecycleOwner, Observer(NotificationsHandler(this, 3)))
    }

    /**
     * Checks connectivity and the required permissions, then refreshes the user
     */
    fun requestNotificationPermission() {

        // With no network, only a toast is shown, and neither a permission request nor a refresh
        // happens.
        if (!utils.isNetworkAvailable()) {
            context?.toast(context?.getString(R.string.check_your_internet))
            return
        }

        val ctx = requireContext()
        // With permissions missing, the method asks for them and returns; the refresh waits for
        // onPermissionsGranted, which calls this method again.
        if (!ctx.hasRequiredPermissions()) {
            // Default texts of the request; resolved but not used
            ctx.getString(PermissionsR.string.rationale_ask)
            ctx.getString(android.R.string.ok)
            ctx.getString(android.R.string.cancel)
            // Passes a copy, so the shared constant array is not handed to the request.
            val permissions = PermissionConstants.permissions.copyOf()
            // Request code 42 is the one both permission callbacks check for.
            PermissionUtils.requestPermissionsFromFragment(
                this,
                PermissionRequest(
                    42,
                    permissions,
                    ctx.getString(R.string.storage_rationale_cv),
                    ctx.getString(R.string.rationale_ask_ok),
                    ctx.getString(R.string.cancel)
                )
            )
            return
        }

        // The dialog opens before the refresh starts.
        TimedDialogFragment.buildAndShowDialog(this)
        // Each call observes a new refresh LiveData, so repeated calls add one observer each, all
        // tied to the view lifecycle.
        userViewModel.refreshUser().observe(viewLifecycleOwner, Observer(NotificationsHandler(this, 4)))
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Other request codes are ignored.
        if (requestCode == 42) {
            // The settings dialog appears only when PermissionUtils.shouldShowRationale returns
            // true for the denied permissions; otherwise the denial passes silently.
            if (PermissionUtils.shouldShowRationale(this, perms)) {
                val ctx = requireContext()
                SettingsDialog(
                    ctx,
                    16061,
                    ctx.getString(PermissionsR.string.title_settings_dialog),
                    ctx.getString(PermissionsR.string.rationale_ask_again),
                    ctx.getString(android.R.string.ok),
                    ctx.getString(android.R.string.cancel)
                ).show()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 42) {
            // Re-entering checks the network and permissions again before the refresh, so a grant
            // alone does not skip those checks.
            requestNotificationPermission()

        }
    }

    /** The view model that the list's read records go through. */
    val viewModel: NotificationsViewModel get() = notificationsViewModel

    /** Closes the loading dialog of the CV request. */
    fun hideLoading() = cancelTimer()

    /** Fetches the bell's unread count again. */
    fun refreshUnreadCount() = sharedViewModel.fetchNotificationCount()

    /**
     * Show or hide UI based on Notification Permission State
     */
    private fun updateViewState() {
        // A null activity counts as not granted, so the prompt branch runs.
        if ((activity as DashboardActivity?)?.isNotificationPermissionGranted() == true) {
            (binding.g as RecyclerView).showView()
            (binding.f as LinearLayout).hideView()
        } else {

            // Set Multi-Colored Text
            val fullText = getString(R.string.shreya__ee5decc)
            val spannable = SpannableStringBuilder(fullText)

            // Picks the word to highlight by app language; en, xr and any unlisted code all share
            // the same Latin-script fallback.
            val shreyaText = when (AppPreferences.getAppLanguage()) {
                "hi" -> "\u0936\u094d\u0930\u0947\u092f\u093e"
                "kn" -> "\u0cb6\u0ccd\u0cb0\u0cc7\u0caf\u0cbe"
                "bn" -> "\u09b6\u09cd\u09b0\u09c7\u09af\u09bc\u09be"
                "ta" -> "\u0bb7\u0bcd\u0bb0\u0bc7\u0baf\u0bbe\u0bb5\u0bc1\u0b95\u0bcd\u0b95\u0bc1"
                "te" -> "\u0c36\u0c4d\u0c30\u0c47\u0c2f\u0c3e\u0c15\u0c41"
                "gu" -> "\u0ab6\u0acd\u0ab0\u0ac7\u0aaf\u0abe\u0aa8\u0ac7"
                "mr" -> "\u0936\u094d\u0930\u0947\u092f\u093e\u0932\u093e"
                "en" -> "Shreya"
                "xr" -> "Shreya"
                else -> "Shreya" // Default fallback
            }

            // Finds the chosen word in the localized text; for example, a word starting at index
            // 10 with length 6 gives spans covering 10 up to 16, end exclusive.
            val shreyaStart = fullText.indexOf(shreyaText)
            val shreyaEnd = shreyaStart + shreyaText.length
            // Both spans cover the same range, and the exclusive flags keep text inserted at
            // either edge outside them.
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#414B5D")), shreyaStart, shreyaEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The font is loaded only when a context exists; otherwise null is passed to the span.
            spannable.setSpan(CustomTypeFace(context?.let { FontLoader.getFont(it, R.font.sourcepro_400) }), shreyaStart, shreyaEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            (binding.i as TextView).text = spannable
            (binding.g as RecyclerView).hideView()
            (binding.h as LinearProgressIndicator).hideView()
            (binding.f as LinearLayout).showView()
            (binding.c as Chip).onClick(NotificationsHandler(this, 5))
        }
    }


}
