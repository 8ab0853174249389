/*
 * Shows a bottom sheet that asks for the contacts permission and, once it is granted, fills a
 * contact list from a coroutine. onCreate reads the caller's source and builds the adapter,
 * onCreateView binds the layout, and onViewCreated wires the listeners, the divider and scroll
 * tracking. updateLayoutForFlow runs from onViewCreated and again on every resume; it picks the
 * panels from an A/B preference and the permission state, and it starts the sync when access is
 * granted. syncJob is the shared state: each new sync cancels the one before it, and dismissing
 * the sheet cancels whatever is running.
 */
package contactsync

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.q2_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.di.MultiTypeAdapter
import app.util.EventParams
import app.util.trackEvent
import app.bindings.ContactSyncBinding
import app.callbacks.CallbackDispatcher
import clicks.setClickListener
import dialogs.SheetDialog
import app.models.AnalyticsEvent
import app.config.AppPreferences
import state.ScrollOffset
import tasks.DelayedRunnable
import app.util2.hideView
import app.util2.showView

import com.lanletra.jobs.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ContactSyncBottomSheet: SyncBottomSheetDialog(){

    lateinit var contactAdapter: MultiTypeAdapter
    /**
     * Both callbacks default to no-ops, so a caller can set only the ones it needs.
     */
    var onCancel:  (() -> Unit) = {}
    var onResult:  ((Any?) -> Unit) = {}
    /** Runs when the sheet goes away, by whatever way it was closed. */
    var onDismiss: (() -> Unit) = {}
    lateinit var binding: ContactSyncBinding
    /**
     * Filled from the "FROM" argument in onCreate, or empty when it is missing. An empty or
     * unknown value matches no branch in updateLayoutForFlow, so the texts stay as the layout
     * defines them.
     */
    var source = ""

    /**
     * Holds the running contact sync, or null before the first one starts.
     */
    var syncJob: Job? = null

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed. The Activity Result API requires this to happen before the fragment is started.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(),
            CallbackDispatcher(this, 4))

    fun startContactSync(impl: String?) {
        // Cancelling first keeps at most one sync alive. updateLayoutForFlow calls this on every
        // resume, and two resumes with the permission granted would otherwise run two syncs into
        // the same adapter.
        syncJob?.cancel()
        syncJob =
            lifecycleScope.launch(Dispatchers.Main, block = SyncContactsJob(this, impl))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = arguments?.getString("FROM").orEmpty()
        contactAdapter = MultiTypeAdapter(1)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The cast assumes the superclass builds a SheetDialog; any other dialog type throws
            // ClassCastException here.
            setOnShowListener(BottomSheetShowListener(this as SheetDialog, 0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.bottomsheet_contact_sync, container, false)
        // every view below must be in the layout; the first one missing is reported by its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The views are passed by position, so their order must match the parameter order of
        // ContactSyncBinding's constructor. Each one goes through findRequired, so inflation fails
        // fast on the first missing id.
        binding = ContactSyncBinding(
            view as ConstraintLayout,
            findRequired(R.id.chipAllow),
            findRequired(R.id.chipAllowAccess),
            findRequired(R.id.chipSkip),
            findRequired(R.id.clAccess),
            findRequired(R.id.clContacts),
            findRequired(R.id.cl_flow_b),
            findRequired(R.id.cl_flow_c),
            findRequired(R.id.editText),
            findRequired(R.id.ivCross),
            findRequired(R.id.ivImage),
            findRequired(R.id.ivImageCircle),
            findRequired(R.id.ivPlaceHolder),
            findRequired(R.id.ivShare),
            findRequired(R.id.ivTick),
            findRequired(R.id.line),
            findRequired(R.id.ll3),
            findRequired(R.id.llAction),
            findRequired(R.id.llCTA),
            findRequired(R.id.llMsg),
            findRequired(R.id.llTerms),
            findRequired(R.id.progress),
            findRequired(R.id.rvContact),
            findRequired(R.id.tvGroup),
            findRequired(R.id.tvHeader),
            findRequired(R.id.tvKnow),
            findRequired(R.id.tvMsg),
            findRequired(R.id.tvPrivacy),
            findRequired(R.id.tvText),
            findRequired(R.id.tvTextB),
            findRequired(R.id.tvWaShare)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Records that the sheet was shown, tagged with the current A/B variant name.
        trackEvent(this, AnalyticsEvent.CS_SHOWN, EventParams.of(Pair("SCREEN_NAME", AppPreferences.getContactSyncAb())))

        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvContact.layoutManager = layoutManager
        binding.rvContact.adapter = contactAdapter

        // divider
        val decorator = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        // The divider is added only if the drawable resolves; if it returns null, the list has no
        // separators.
        ContextCompat.getDrawable(requireContext(), R.drawable.contact_divider)
            ?.let {
                decorator.setDrawable(it)
                binding.rvContact.addItemDecoration(decorator)
            }

        // The host is set before updateLayoutForFlow runs, because that call may start a sync that
        // fills the adapter right away.
        contactAdapter.host = ContactSyncAction(this, 0)
        updateLayoutForFlow()

        binding.ivCross.setClickListener(ContactSyncAction(this, 1))
        binding.ivShare.setClickListener(ContactSyncAction(this, 2))
        binding.tvWaShare.setClickListener(ContactSyncAction(this, 3))
        binding.chipAllow.setClickListener(ContactSyncAction(this, 4))
        binding.chipAllowAccess.setClickListener(ContactSyncAction(this, 5))
        binding.chipSkip.setClickListener(ContactSyncAction(this, 6))
        binding.tvPrivacy.setClickListener(ContactSyncAction(this, 7))
        binding.editText.addTextChangedListener(q2_2(this, 3))

        // getPackageInfo throws NameNotFoundException when the package is absent, so the catch
        // turns "not installed" into false and hides the share link.
        val isWhatsappInstalled: Boolean = try  {
            requireContext().packageManager.getPackageInfo("com.whatsapp",
                PackageManager.GET_ACTIVITIES)
            true
        } catch (_: PackageManager.NameNotFoundException)  { false }

        if (isWhatsappInstalled)  binding.tvWaShare.showView()
        else binding.tvWaShare.hideView()

        // One ScrollOffset instance is shared by the posted runnable and the scroll listener, so
        // both work on the same offset. post defers the runnable until clFlowB has been laid out.
        val scrollDiff = ScrollOffset()
        binding.clFlowB.post(DelayedRunnable(18, scrollDiff, this))
        binding.rvContact.addOnScrollListener(ContactScrollListener(layoutManager,
            this,
            scrollDiff))
    }

    /**
     * Re-evaluated on resume so the panels catch up after the user returns from the permission
     * prompt or the system settings with a changed grant.
     */
    override fun onResume() {
        super.onResume()
        updateLayoutForFlow()
    }

    // shows the contact list or the access prompt, depending on the flow variant and the contacts permission
    fun updateLayoutForFlow() {
        when (source) {
            "JobDetails" -> {
                binding.tvText.text = getString(R.string.share_this_job_with_your_friend_to_help_them_get_hired)
                binding.tvMsg.text = getString(R.string.allow_access_to_contacts_amp_choose_who_to_share_with)
                binding.tvKnow.text = getString(R.string.share_with_your_contacts)
            }
            "Task" -> {
                binding.tvText.text = getString(R.string.invite_your_friends_now_and_collect_the_job_hero_badge)
                binding.tvMsg.text = getString(R.string.allow_access_to_contacts_amp_choose_who_to_invite)
                binding.tvKnow.text = getString(R.string.invite_from_your_contacts)
            }
        }

        // Only "FlowB" and "FlowC" change the panels; any other variant leaves visibility as
        // inflated and starts no sync.
        val flow = AppPreferences.getContactSyncAb()
        if (flow == "FlowB") {
            binding.clFlowB.showView()
            binding.clFlowC.hideView()

            // Below API 23, permissions are granted at install, so that case counts as granted.
            // The synced preference mirrors the outcome on each pass.
            if (Build.VERSION.SDK_INT < 23 || requireContext().checkSelfPermission(android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                AppPreferences.setContactSynced(true)
                binding.clAccess.hideView()
                binding.clContacts.showView()
                startContactSync(null)
            } else {
                AppPreferences.setContactSynced(false)
                binding.clContacts.hideView()
                binding.clAccess.showView()
            }
            when (source) {
                "JobDetails" -> {
                    binding.tvText.text = getString(R.string.share_this_job_with_your_friend_to_help_them_get_hired)
                    binding.tvMsg.text = getString(R.string.allow_access_to_contacts_amp_choose_who_to_share_with)
                    binding.tvKnow.text = getString(R.string.share_with_your_contacts)
                }
                "Task" -> {
                    binding.tvText.text = getString(R.string.invite_your_friends_now_and_collect_the_job_hero_badge)
                    binding.tvMsg.text = getString(R.string.allow_access_to_contacts_amp_choose_who_to_invite)
                    binding.tvKnow.text = getString(R.string.invite_from_your_contacts)
                }
            }
        } else if (flow == "FlowC") {
            binding.ivCross.hideView()
            // In FlowC the sheet starts locked, with the close icon hidden and back or outside
            // taps ignored. Only the granted branch restores both. For example, a user who denies
            // access stays on the full-screen prompt with no way to close it.
            isCancelable = false
            binding.clAccess.hideView()
            if (Build.VERSION.SDK_INT < 23 || requireContext().checkSelfPermission(android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                AppPreferences.setContactSynced(true)
                // Once access is granted, the sheet shrinks back to its content height and shows
                // the FlowB panels with the contact list.
                binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.ivCross.showView()
                binding.clFlowB.showView()
                binding.clContacts.showView()
                binding.clFlowC.hideView()
                startContactSync(null)
                isCancelable = true
            } else {
                AppPreferences.setContactSynced(false)
                // Without access, the root takes the full physical screen height in pixels, read
                // from the system resources rather than this context.
                binding.root.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
                binding.clFlowB.hideView()
                binding.clFlowC.showView()
                binding.clContacts.hideView()
            }

            when (source) {
                "JobDetails" -> {
                    binding.tvText.text = getString(R.string.share_this_job_with_your_friend_to_help_them_get_hired)
                    binding.tvTextB.text = getString(R.string.allow_access_to_contacts_amp_choose_who_to_share_with)
                }
                "Task" -> {
                    binding.tvText.text = getString(R.string.invite_your_friends_now_and_collect_the_job_hero_badge)
                    binding.tvTextB.text = getString(R.string.allow_access_to_contacts_amp_choose_who_to_invite)
                }
            }
        }
    }

    /**
     * Chooses among three outcomes: refresh the panels if access is already granted; explain first
     * if the system advises a rationale; otherwise either launch the system request or show the
     * rationale dialog again. Each dialog gets its own listener code for its two buttons.
     */
    fun checkContactsPermission() {
        if (Build.VERSION.SDK_INT < 23 || requireContext().checkSelfPermission(android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            updateLayoutForFlow()
        } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(R.string.contact_permission_title)
            builder.setMessage(R.string.contact_permission_rationale)
            builder.setPositiveButton(getString(R.string.rationale_ask_ok), PermissionDialogListener(this, 0))
            builder.setNegativeButton(getString(R.string.cancel), PermissionDialogListener(this, 1))
            builder.show()
        } else {
            // The is_contact_asked flag tells a first request apart from a later one. After a
            // permanent denial the system stops advising a rationale and a launch returns at once
            // as denied, so from then on the dialog is shown instead.
            val prefs = AppPreferences.getPreferences()
            if (!prefs.getBoolean("is_contact_asked", false) || shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
                permissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
                // The flag is written right after launching, whatever the user then answers, so
                // only the first call through this path reaches the system prompt.
                prefs.edit { putBoolean("is_contact_asked", true) }
            } else {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.contact_permission_title)
                builder.setMessage(R.string.contact_permission_rationale)
                builder.setPositiveButton(getString(R.string.rationale_ask_ok), PermissionDialogListener(this, 2))
                builder.setNegativeButton(getString(R.string.cancel), PermissionDialogListener(this, 3))
                builder.show()
            }
        }
    }

    companion object {
        const val DEFAULT_ARG = 0

        /**
         * The enum's name becomes the source. Only the names "JobDetails" and "Task" change the
         * texts in updateLayoutForFlow.
         */
        @JvmStatic
        fun newInstanceFrom(from: JobDetailsFlow): ContactSyncBottomSheet =
            ContactSyncBottomSheet().apply {
                arguments = EventParams.bundleOf("FROM" to from.name)
            }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling here stops a sync still in flight from touching the adapter or views after
        // the sheet has gone. This runs before the caller's callback.
        syncJob?.cancel()
        onDismiss()
    }
}
