/*
 * Shows a cancelable sheet after an interview is fixed. It offers invite chips and a download of
 * an interview tips PDF. onCreateView builds the binding, and onViewCreated picks one of three
 * layouts from a saved flag and wires the chips. The download either asks for storage permission
 * first, with the answer coming back through PermissionUtils into onPermissionsGranted, or goes
 * straight to startDownload, which sets that flag once the file is saved. The invite chips go
 * through showContactsSheet and sendInvite, which fetch an invite link and swap the layouts. The
 * binding is usable only between onCreateView and onDestroyView.
 */
package app.interview

import app.models.AnalyticsEvent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings as ViewLookup
import com.google.android.material.chip.Chip
import app.bindings.InterviewSuccessBinding as n_2
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.UserContactItem
import com.lanletra.jobs.data.network.NetworkError
import errors.showError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.viewModel.JobsViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import contactsync.ContactSyncBottomSheet
import contactsync.JobDetailsFlow
import settings.SettingsDialog as AppSettingsPrompt
import androidx.swiperefreshlayout.widget.CircularProgressDrawable as SpinnerDrawable
import extensions.gone
import extensions.invisible
import extensions.logMessage
import app.util2.showMessageToast
import extensions.toFlag
import extensions.visible
import helpers.cacheFileName
import extensions.setOnDebouncedClickListener
import viewutils.setOnSafeClickListener
import java.io.File
import app.dialog.BottomSheetFragment
import permissions.PermissionUtils
import permissions.PermissionResultListener
import com.vmadalin.easypermissions.R as PermissionsR
import app.config.AppPreferences
import prefs.STORAGE_PERMISSIONS
import requests.PermissionRequest as PermissionPrompt
import observers.observeLiveData
import tools.saveToDownload
import app.util.eventParamsOf
import utils.hasStoragePermission
import app.util.logEventWithDefaults

/**
 * Implements PermissionResultListener so that PermissionUtils can call back with granted or denied
 * storage permissions for the request code declared below.
 */
class InterviewSuccessFragment :
    InviteBaseFragment(),
    PermissionResultListener {

    /**
     * Null before onCreateView and after onDestroyView. Every view access goes through binding,
     * which throws outside that window.
     */
    private var _binding: n_2? = null
    private val binding: n_2 get() = _binding!!
    private val jobsViewModel: JobsViewModel by viewModels()
    val userViewModel: UserViewModel by viewModels()
    /**
     * Held at false, so startDownload reads inviteTips rather than callingTips.
     */
    private val isShared: Boolean? = false

    /**
     * Runs at construction, so the sheet settings from the base class are already in place before
     * any lifecycle callback runs. The sheet can be cancelled.
     */
    init {
        initSheet()
        setSheetMode(0)
        setSheetCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching. The container only supplies layout parameters.
        val view = inflater.inflate(R.layout.fragment_interview_success, container, false)
        // Holds the id of the first required view that could not be found
        var missingId = R.id.backgroundLayout1
        // Each step stores the next id in missingId before looking it up. A failed lookup then
        // leaves exactly that id behind when return@lookup jumps out of the block to the throw
        // below.
        run lookup@{
            val backgroundLayout1 = ViewLookup.findChildViewById<FrameLayout>(view, missingId) ?: return@lookup
            missingId = R.id.chipReferral1
            val chipReferral1 = ViewLookup.findChildViewById<Chip>(view, missingId) ?: return@lookup
            missingId = R.id.chipReferral2
            val chipReferral2 = ViewLookup.findChildViewById<Chip>(view, missingId) ?: return@lookup
            missingId = R.id.chipReferral3
            val chipReferral3 = ViewLookup.findChildViewById<Chip>(view, missingId) ?: return@lookup
            missingId = R.id.chipReferral4
            val chipReferral4 = ViewLookup.findChildViewById<Chip>(view, missingId) ?: return@lookup
            missingId = R.id.inviteDownloadLayout
            val inviteDownloadLayout =
                ViewLookup.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.invitePostLayout
            val invitePostLayout =
                ViewLookup.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.invitePreLayout
            val invitePreLayout =
                ViewLookup.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.ivClose
            val ivClose = ViewLookup.findChildViewById<AppCompatImageView>(view, missingId) ?: return@lookup
            missingId = R.id.iv_green_tick
            val ivGreenTick = ViewLookup.findChildViewById<AppCompatImageView>(view, missingId) ?: return@lookup
            missingId = R.id.ivReferral1
            val ivReferral1 = ViewLookup.findChildViewById<AppCompatImageView>(view, missingId) ?: return@lookup
            missingId = R.id.ivReferral2
            val ivReferral2 = ViewLookup.findChildViewById<AppCompatImageView>(view, missingId) ?: return@lookup
            missingId = R.id.ivReferral3
            val ivReferral3 = ViewLookup.findChildViewById<AppCompatImageView>(view, missingId) ?: return@lookup
            missingId = com.appsflyer.R.id.text2
            val text2 = ViewLookup.findChildViewById<AppCompatTextView>(view, missingId) ?: return@lookup

            // The root view must be a ConstraintLayout, or this cast fails with
            // ClassCastException.
            val newBinding = n_2(
                view as ConstraintLayout,
                backgroundLayout1, chipReferral1, chipReferral2, chipReferral3, chipReferral4,
                inviteDownloadLayout, invitePostLayout, invitePreLayout,
                ivClose, ivGreenTick, ivReferral1, ivReferral2, ivReferral3, text2
            )
            _binding = newBinding
            // This is a non-local return from onCreateView out of the inline run, so the throw
            // below is reached only when some lookup failed.
            return newBinding.h()
        }
        // Turns the id into its resource name, so a missing chipReferral3, for example, is
        // reported by that name rather than by a bare integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after the view tree is destroyed, so the fragment holds no views between view
        // lifecycles.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // If the tips were already downloaded, this shows j, hides b and i, and logs an empty
        // source. Otherwise it shows b, hides j and i, and logs "interview_fixed".
        val campaignName = if (AppPreferences.isInterviewTipsDownloaded()) {
            (binding.j as ConstraintLayout).visible()
            (binding.b as ConstraintLayout).gone()
            (binding.i as ConstraintLayout).gone()
            ""
        } else {
            (binding.b as ConstraintLayout).visible()
            (binding.j as ConstraintLayout).gone()
            (binding.i as ConstraintLayout).gone()
            "interview_fixed"
        }

        (binding.k as AppCompatImageView).setOnSafeClickListener {
            // Closes the sheet with no other action.
            dismiss()
        }
        (binding.d as Chip).setOnDebouncedClickListener(delayMillis = 5000) {
            // Opens the contact flow. Like the other chips, it uses a 5000 ms debounce window.
            showContactsSheet(this)
        }
        (binding.e as Chip).setOnDebouncedClickListener(delayMillis = 5000) {
            // Without storage permission, this prompts with a rationale under the storage request
            // code. startDownload then runs only after the grant comes back through
            // onPermissionsGranted.
            val storagePermission =
                requireContext().hasStoragePermission()
            if (!storagePermission) {
                PermissionUtils.requestPermissions(
                    this,
                    PermissionPrompt(
                        RC_STORAGE_READ_STORAGE_MESSAGE,
                        STORAGE_PERMISSIONS.copyOf(),
                        getString(R.string.storage_rationale_cv),
                        getString(R.string.rationale_ask_ok),
                        getString(R.string.cancel)
                    )
                )
            } else startDownload()
        }
        (binding.f as Chip).setOnDebouncedClickListener(delayMillis = 5000) {
            showContactsSheet(this)
        }
        (binding.h as Chip).setOnSafeClickListener { }

        // Logged on every view creation, so recreating the view logs the event again.
        logEventWithDefaults(
            AnalyticsEvent.INTERVIEW_FIXED_SHEET_SHOWN,
            eventParamsOf("source" to campaignName)
        )
    }

    /**
     * Needs a live view, because it reads binding. It swaps the chip to a spinning icon and a
     * "Downloading..." label, then starts the fetch.
     */
    fun startDownload() {
        val linearProgressIndicatorDrawable =
            SpinnerDrawable(requireContext())
        linearProgressIndicatorDrawable.setStyle(1)
        // Tints the spinner white over its own colours.
        linearProgressIndicatorDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        linearProgressIndicatorDrawable.start()

        (binding.e as Chip).setChipIcon(linearProgressIndicatorDrawable)

        (binding.e as Chip).setChipIconSizeResource(R.dimen.default_18dp)
        (binding.e as Chip).setText("Downloading...")
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        userViewModel.getPDFs().observe(viewLifecycleOwner) {
            when (it) {
                is NetworkError -> {
                    (binding.e as Chip).chipIcon = null
                    (binding.e as Chip).setText(R.string.interview_success_download)
                    it.showError(requireContext())
                }
                is NetworkLoading -> {}
                is NetworkSuccess -> {
                    val pdfs = if (isShared == true) {
                        it.data?.callingTips
                    } else {
                        it.data?.inviteTips
                    }
                    // A null URL does nothing. The file name is the text after the last slash:
                    // "a/b/tips.pdf" gives "tips.pdf", and a URL with no slash gives lastIndexOf
                    // -1, plus 1 is 0, so the whole string is used.
                    pdfs?.let { pdfUrl ->
                        requireContext().saveToDownload(
                            pdfUrl.toUri(),
                            "Acme Interview Tips",
                            pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1)
                        ) {
                            requireContext().showMessageToast(getString(R.string.downloading_now), 1)
                        }

                        // A second copy goes into the app cache, named by cacheFileName.
                        val file = File(requireContext().cacheDir, pdfUrl.cacheFileName().toString())

                        // download returns one LiveData for success and one for error. Both are
                        // observed below.
                        val (success, error) = userViewModel.download(
                                pdfUrl, file.path
                            )
                        // On success this hides e, shows h, and saves the downloaded flag, so the
                        // next onViewCreated takes the downloaded branch. apply writes
                        // asynchronously.
                        observeLiveData(success) { downloadedFile ->
                            (binding.e as Chip).invisible()
                            (binding.h as Chip).visible()
                            val editor = AppPreferences.getPrefs().edit()
                            editor.putBoolean(AppPreferences.INTERVIEW_TIPS_DOWNLOADED.first, true)
                            editor.apply()

                            logEventWithDefaults(
                                event = AnalyticsEvent.DOWNLOADED_PDF,
                                eventParams = eventParamsOf(
                                    "source" to "interview_fixed",
                                    "pdf_type" to "interview_tips_downloaded"
                                )
                            )
                            // If the file is null, the logged text is "null".
                            logMessage(downloadedFile?.path.toString())
                        }
                        observeLiveData(error) { }
                    }

                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwarded so that PermissionUtils can sort the results into onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward results to the permission helper
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only for the storage request, and only when the user has refused for good, a settings
        // prompt is shown. A plain denial shows nothing, and the chip stays as it was.
        if (requestCode == RC_STORAGE_READ_STORAGE_MESSAGE && PermissionUtils.isPermanentlyDenied(this, perms)) {
            val context = requireContext()
            AppSettingsPrompt(
                context,
                16061,
                context.getString(PermissionsR.string.title_settings_dialog),
                context.getString(PermissionsR.string.rationale_ask_again),
                context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel)
            ).show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == RC_STORAGE_READ_STORAGE_MESSAGE) {
            // Continues the download the user started before the permission prompt.
            startDownload()
        }
    }

    companion object {
        /**
         * Only needs to match between requestPermissions and the two result callbacks.
         */
        private const val RC_STORAGE_READ_STORAGE_MESSAGE = 60

        /**
         * Branches on the stored contact-sync variant. "FlowA" invites directly, "FlowB" and
         * "FlowC" open the contact picker, and any other value does nothing, because the when has
         * no else.
         */
        fun showContactsSheet(interviewSuccessFragment: InterviewSuccessFragment) {
            when (AppPreferences.getContactSyncAb()) {
                "FlowA" -> sendInvite(interviewSuccessFragment)
                "FlowB", "FlowC" -> {
                    val contactBottomSheet = ContactSyncBottomSheet.newInstanceFrom(
                        JobDetailsFlow.JobDetails
                    )
                    // Cancelling or dismissing the picker still sends an invite, flagged for
                    // WhatsApp.
                    contactBottomSheet.onCancel = {
                        sendInvite(interviewSuccessFragment, isWhatsApp = true)
                    }
                    contactBottomSheet.onDismiss = {
                        sendInvite(interviewSuccessFragment, isWhatsApp = true)
                    }
                    contactBottomSheet.onResult = {
                        val phoneNumber = (it as? UserContactItem)?.phoneNumber?.firstOrNull()
                        if (phoneNumber != null) {
                            sendInvite(
                                interviewSuccessFragment, true, "91" + phoneNumber, isWhatsApp = true)
                        } else sendInvite(interviewSuccessFragment, withApp = true, isWhatsApp = true)
                    }
                    // Shown through the parent's fragment manager under a fixed tag.
                    contactBottomSheet.show(
                        interviewSuccessFragment.parentFragmentManager,
                        "ContactsSyncBottomSheet"
                    )
                }
            }
        }

        /**
         * Shows the dialog, then fetches an invite link tagged "INVITE_SUCCESS". isWhatsApp is
         * turned into a flag through toFlag.
         */
        fun sendInvite(interviewSuccessFragment: InterviewSuccessFragment,
                       withApp: Boolean = false, phoneNumber: String? = null, isWhatsApp : Boolean = false) {
            BottomSheetFragment.buildAndShowDialog(interviewSuccessFragment)
            // Observed with the fragment as owner, so the callback reads binding and needs the
            // view to still exist when the link arrives.
            interviewSuccessFragment.observeLiveData(
                interviewSuccessFragment.jobsViewModel.getInviteLink(
                    "INVITE_SUCCESS",
                    isWhatsApp.toFlag()
                )
            ) {
                // handleResult gets withApp and phoneNumber. The lambda runs afterwards to swap
                // layouts: it hides b and shows i if the tips are not downloaded, and shows j
                // otherwise.
                interviewSuccessFragment.handleResult(it, withApp, phoneNumber) {
                    // Show the layout that matches whether the tips were already downloaded
                    if (!AppPreferences.isInterviewTipsDownloaded()) {
                        (interviewSuccessFragment.binding.b as ConstraintLayout).gone()
                        (interviewSuccessFragment.binding.i as ConstraintLayout).visible()
                    } else {
                        (interviewSuccessFragment.binding.b as ConstraintLayout).gone()
                        (interviewSuccessFragment.binding.j as ConstraintLayout).visible()
                        (interviewSuccessFragment.binding.i as ConstraintLayout).gone()
                    }
                }
            }
        }
    }

}
