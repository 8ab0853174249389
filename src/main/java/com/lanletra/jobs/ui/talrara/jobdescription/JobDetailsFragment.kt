/*
 * Shows one job as a list of cards and lets the user apply, call the HR, share a referral link or
 * go back. The job from the navigation arguments goes into JobDetailsViewModel and is drawn at
 * once. JobsViewModel.setJobId then loads it again, and each result on taskLiveData replaces the
 * job and redraws it through updateJobUi. Applying runs applyForJob, then either the screening
 * step or onApplyResult, which calls onApplyClicked and moves to the post-application page.
 * Calling runs onCallClicked and startCall, and sets pendingCallFeedback so that onResume shows
 * the feedback sheet after the call. onCreateView must build the binding before onViewCreated,
 * which reads it with binding!! throughout.
 */
package com.lanletra.jobs.ui.talrara.jobdescription

import analytics.getSpecificSource
import app.util.trackEvent
import analytics.trackScreen
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.di.PostApplicationAction
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.responsebody.ApplyResponse
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Slide
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.HRFeedbackViewModel
import com.lanletra.jobs.ui.viewModel.JobDetailsViewModel
import com.lanletra.jobs.ui.viewModel.JobsViewModel
import com.lanletra.jobs.ui.viewModel.LCSViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.TasksViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.webengage.sdk.android.Channel
import com.webengage.sdk.android.WebEngage
import app.models.AnalyticsEvent
import app.models.AnalyticsParam as EventParameter
import app.models.ProfileItemType as ItemType
import app.models.JobSource
import contactsync.ContactSyncBottomSheet
import contactsync.JobDetailsFlow
import app.config.AppPreferences
import core.LazyValue
import app.config.RecorderLiveData
import app.bindings.JobDetailsBinding
import app.errors.ErrorDialogUtils
import experiments.ExperimentConfig
import extensions.hide
import extensions.show
import extensions.simpleTag
import extensions.toBundle
import extensions.toJson
import extensions.utmCampaignFor
import jobdetail.CallFeedbackBottomSheet
import jobdetail.CallInfoBottomSheet
import jobdetails.CardItem
import jobdetails.JobDetailsAdapter
import jobdetails.JobDetailsFragmentArgs
import jobdetails.JobDetailsFragmentBase
import ko.j0_2
import loader.showLoader
import jobdetails.openScreening
import request.UpdateUserRequest
import request.WhatsappConsent
import session.saveUserDetails
import uiutils.fromHtml
import uiutils.setSafeOnClickListener

/**
 * Its view models are scoped to this fragment, while sharedViewModel comes from the activity. The
 * binding and the card list outlive a destroyed view and are reused when the view is built again.
 */
class JobDetailsFragment : JobDetailsFragmentBase() {

    /**
     * Each by viewModels() instance lives as long as this fragment, so a job loaded here survives
     * a view rebuilt from the back stack.
     */
    val jobsViewModel: JobsViewModel by viewModels()
    private val hrFeedbackViewModel: HRFeedbackViewModel by viewModels()
    internal val jobDetailsViewModel: JobDetailsViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private val tasksViewModel: TasksViewModel by viewModels()
    internal val lcsViewModel: LCSViewModel by viewModels()

    /**
     * Set in onCreate from the activity's ViewModelProvider, so it is the activity's instance. It
     * must not be read before onCreate has run.
     */
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Built in onViewCreated over cards. updateJobUi writes to it, so updateJobUi must not run
     * before that point.
     */
    lateinit var jobDetailsRecyclerViewAdapter: JobDetailsAdapter

    /**
     * The master list of card types, rebuilt in each onCreateView. updateJobUi may hand the
     * adapter a filtered copy, but this list keeps every card, with Report always last.
     */
    private val cards = ArrayList<CardItem>()

    /**
     * Each value observed in onViewCreated restyles the call button through updateCallButtonState.
     */
    internal val callStateLiveData = RecorderLiveData()

    val args: JobDetailsFragmentArgs by navArgs()

    private val autoApply: Boolean by LazyValue { args.autoApply }
    private val autoCall: Boolean by LazyValue { args.autoCall }

    private val fromNotification: Boolean by lazy { args.fromNotification }
    private val bundleFromPreviousPage by lazy { args.bundleFromPreviousPage }
    private val currentTask: Task? by lazy { args.task }
    internal val currentJob: Job? by lazy { args.job }

    /**
     * Registered as a property initialiser, so it exists before the fragment is created, as
     * registerForActivityResult requires. A granted permission clicks the call button again, which
     * fetches the number and runs startCall anew. A refusal does nothing.
     */
    private val callPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                binding?.callButton?.performClick()
            }
        }

    /**
     * Set only by onApplyClicked and only when a task exists. onBackNavigated reads it to decide
     * whether to report the task as not applied.
     */
    private var hasApplied: Boolean = false
    /**
     * True only when the task's type is "job_of_the_day". It picks the JOD header card, hides the
     * toolbar and is passed to the adapter.
     */
    private var isJobOfTheDay: Boolean = false
    /**
     * Set when the previous entry's SCREENING_AUDIO value arrives. onResume then skips the
     * feedback sheet once and clears this flag, but pendingCallFeedback stays true. So the next
     * onResume, for example after a later pause, still shows the sheet.
     */
    private var skipCallFeedback: Boolean = false
    /**
     * Set when the screening_dismiss value arrives, and passed to the feedback sheet as
     * from_screening.
     */
    private var fromScreening: Boolean = false
    /**
     * Read from the page bundle's from_apply. It makes the feedback sheet's source "response"
     * instead of "srp".
     */
    private var fromApply: Boolean = false
    /**
     * Read from the page bundle. applyForJob writes it back into that bundle so the apply event
     * and the next page carry it.
     */
    @JvmField var fromSimilarJobs: Boolean = false
    /**
     * Once true it is never reset during this fragment's life. Later calls to applyJob, including
     * from resumeApplyFlow, pass true.
     */
    private var directApply: Boolean = false
    /**
     * Kept only when the page bundle's source equals JobSource.SRP's value, and then added as JSON
     * to the JD_VIEWED and apply events.
     */
    private var contextualFilters: Bundle? = null
    /**
     * Guards the reversal of the action bar's children. The binding survives a destroyed view, so
     * reversing again on a rebuilt view would put the old order back.
     */
    private var actionBarReversed: Boolean = false
    /**
     * Set just before the call intent starts, and consumed by the next onResume that shows the
     * feedback sheet.
     */
    private var pendingCallFeedback: Boolean = false
    /**
     * startCall considers the first-call info sheet only when this is exactly true. Null and false
     * both call straight away.
     */
    var showApplyFlag: Boolean? = null
    /**
     * Inflated once in onCreateView and reused while the fragment lives, even across destroyed
     * views. It is nulled only in onDestroy.
     */
    var binding: JobDetailsBinding? = null

    // ----------------------------
    // Lifecycle
    // ----------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the activity as the store, so fragments of the same activity share this instance.
        // With no activity attached, the fragment fails with an exception here.
        sharedViewModel = activity?.run {
            ViewModelProvider(this)[SharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        // The class's simple name serves as both the screen name and the screen class for
        // tracking.
        val screenName = JobDetailsFragment::class.java.simpleName
        trackScreen(screenName, screenName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        val dashboardActivity = activity as DashboardActivity
        dashboardActivity.setBottomNavHidden(true, false)
        dashboardActivity.setStatusBarColor2(R.color.colorWhite)

        // Returning from the back stack reuses the earlier view tree, so its state, such as the
        // reversed action bar, carries over.
        if (binding == null) {
            binding = JobDetailsBinding.inflate(inflater, container, false)
        }

        // onCreateView runs again on each return from the back stack. Without the clear, the card
        // list would double.
        cards.clear()

        // Check if this is a job of the day task
        val task = currentTask
        if (task != null) {
            isJobOfTheDay = task.taskType == "job_of_the_day"
        }

        if (isJobOfTheDay) {
            binding!!.fakeToolbar.hide()

            cards.add(CardItem("JODHeader", ItemType.TYPE_JOD_HEADER))
        } else {
            binding!!.fakeToolbar.show()

            cards.remove(CardItem("JODHeader", ItemType.TYPE_JOD_HEADER))
        }

        // The order here is the display order. Report is last, which the tvReport click relies on
        // when it scrolls to cards.lastIndex. For a job-of-the-day task the list has seven cards,
        // the JOD header first.
        cards.add(CardItem("Header", ItemType.TYPE_HEADER))
        cards.add(CardItem("Job Details", ItemType.TYPE_JOB_DETAILS))
        cards.add(CardItem("JD", ItemType.TYPE_JD))
        cards.add(CardItem("Interview Details", ItemType.TYPE_INTERVIEW_DETAILS))
        cards.add(CardItem("MOBILITY", ItemType.MOBILITY))
        cards.add(CardItem("Report", ItemType.TYPE_REPORT))
        // Enter Animation
        enterTransition = Slide(Gravity.BOTTOM).apply {
            excludeTarget(binding!!.fakeToolbar, true)
            excludeChildren(binding!!.fakeToolbar, true)
        }

        returnTransition = Slide(Gravity.TOP).apply {
            excludeTarget(binding!!.fakeToolbar, true)
            excludeChildren(binding!!.fakeToolbar, true)
        }
        // Coming back from a later screen shows no re-enter slide.
        reenterTransition = null

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Views are not touched after this, since the binding is gone. The result below goes
        // through the activity's fragment manager, so a listener on the key "on_dismiss" there
        // receives it.
        this.binding = null
        // Notify on dismiss
        requireActivity().supportFragmentManager.setFragmentResult(
            "on_dismiss",
            bundleOf("value" to true)
        )
    }

    override fun onDestroyView() {
        // Sent before super.onDestroyView on every view teardown, including a move forward to
        // another screen, with viewed false and the shown job's id (null when no job is set).
        val fm = requireActivity().supportFragmentManager
        fm.setFragmentResult(
            "response_tuple_ clicked",
            bundleOf(
                "viewed" to false,
                "job_id" to jobDetailsViewModel.getJob()?.id
            )
        )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // After a placed call the user comes back here. The sheet is shown once and
        // pendingCallFeedback is cleared. A set skipCallFeedback is cleared instead, and the
        // pending sheet waits for the next resume.
        if (pendingCallFeedback && !skipCallFeedback) {
            // Show call feedback bottom sheet on resume
            val bottomSheet = CallFeedbackBottomSheet()
            bottomSheet.source = if (fromApply) "response" else "srp"
            bottomSheet.specificSource = getSpecificSource("response", "specific_source")
            bottomSheet.onReport = { onBackNavigated() }
            val data = Bundle()
            data.putString("job_id", jobDetailsViewModel.getJob()?.id)
            // With no job, or a null showReport, the sheet is told to show the report option.
            data.putBoolean("show_report", jobDetailsViewModel.getJob()?.showReport ?: true)
            data.putBoolean("from_screening", fromScreening)
            bottomSheet.arguments = data
            bottomSheet.previousPageBundle = bundleFromPreviousPage
            // On dismiss the job is drawn again, so the screen picks up any change the sheet
            // caused. Report from the sheet leaves through onBackNavigated.
            bottomSheet.onDismiss = { updateJobUi(jobDetailsViewModel.getJob()) }
            bottomSheet.show(childFragmentManager, "CallFeedbackBottomSheet")
            pendingCallFeedback = false
        } else {
            skipCallFeedback = false
        }
    }

    // ----------------------------
    // Permissions
    // ----------------------------

    private fun startCall(phoneNumber: String, onCallStarted: () -> Unit) {
        val context = requireContext()
        // Below API 23 the permission is granted at install, so no runtime check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
        ) {
            // pendingCallFeedback is set before the dialler opens, so the onResume after the call
            // shows the feedback sheet. onCallStarted runs as soon as startActivity returns, not
            // when the call ends.
            val placeCall = {
                pendingCallFeedback = true
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber")))
                onCallStarted()
            }
            if (showApplyFlag == true) {
                val firstCallInfo = AppPreferences.FIRST_CALL_INFO
                // The call info sheet is shown only before the first call
                if (AppPreferences.getPreferences().getBoolean(firstCallInfo.first, firstCallInfo.second)) {
                    val editor = AppPreferences.getPreferences().edit()
                    editor.putBoolean(firstCallInfo.first, false)
                    editor.apply()
                    val jobId = jobDetailsViewModel.getJob()?.id
                    val upfront = args.upfrontCall
                    val sheet = CallInfoBottomSheet()
                    val sheetArguments = Bundle()
                    sheetArguments.putString("arg_text", jobId)
                    sheetArguments.putBoolean("upfront", upfront)
                    sheet.arguments = sheetArguments
                    sheet.onProceed = { placeCall() }
                    sheet.show(childFragmentManager, CallInfoBottomSheet.simpleTag)
                    // Returning here leaves the call to the sheet's onProceed. Without it, the
                    // call would start under the sheet.
                    return
                }
            }
            placeCall()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(R.string.call_rationale)
            builder.setPositiveButton(getString(R.string.rationale_ask_ok)) { _, _ ->
                callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
            }
            builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            builder.show()
        } else {
            // A first request, or one the system no longer explains, goes straight to the
            // permission prompt.
            callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }
    }

    // ----------------------------
    // UI Rendering
    // ----------------------------

    private fun updateCallButtonState() {
        val userId = AppPreferences.getUserId()
        if (!userId.isNullOrBlank()) {
            // Users are split into 100 buckets by their id for the call button experiment
            val bucket = AppPreferences.getUserId()?.toLong()?.mod(100) ?: 99
            // A bucket below swapButtonsBucketLimit flips the action bar and highlights the call
            // button. A bucket from that limit up to highlightCallBucketLimit only highlights it.
            // Higher buckets are left as they are here.
            if (bucket >= 0 && bucket < ExperimentConfig.swapButtonsBucketLimit) {
                if (!actionBarReversed) {
                    val actionBar = binding!!.lly
                    // The children are copied into a list before removeAllViews, because iterating
                    // the live children while removing them would skip views. Two children A, B
                    // come back as B, A.
                    val views = actionBar.children.toList()
                    actionBar.removeAllViews()
                    for (child in views.asReversed()) {
                        actionBar.addView(child)
                    }
                    actionBarReversed = true
                }
                // The call button turns filled teal with white text and icon, and the apply button
                // becomes white, outlined in teal.
                context?.let {
                    val color = ContextCompat.getColor(it, R.color.colorWhite)
                    binding!!.callButton.chipIcon?.setTint(color)
                }
                binding!!.callButton.setChipBackgroundColorResource(R.color.colorTeal)
                binding!!.callButton.setTextColor(Color.WHITE)
                binding!!.applyButton.setChipBackgroundColorResource(R.color.colorWhite)
                binding!!.applyButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTeal))
                binding!!.applyButton.chipStrokeWidth = resources.getDimension(R.dimen.default_1dp)
                binding!!.applyButton.setChipStrokeColorResource(R.color.colorTeal)
            } else if (bucket >= ExperimentConfig.swapButtonsBucketLimit &&
                bucket < ExperimentConfig.highlightCallBucketLimit
            ) {
                context?.let {
                    val color = ContextCompat.getColor(it, R.color.colorWhite)
                    binding!!.callButton.chipIcon?.setTint(color)
                }
                binding!!.callButton.setChipBackgroundColorResource(R.color.colorTeal)
                binding!!.callButton.setTextColor(Color.WHITE)
                binding!!.applyButton.setChipBackgroundColorResource(R.color.colorWhite)
                binding!!.applyButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTeal))
                binding!!.applyButton.chipStrokeWidth = resources.getDimension(R.dimen.default_1dp)
                binding!!.applyButton.setChipStrokeColorResource(R.color.colorTeal)
            }
        }
    }

    private fun updateJobUi(job: Job?) {
        // A null job changes nothing.
        job ?: return
        var list: ArrayList<CardItem> = cards
        // The mobility card is kept only when showMobility is exactly true, and null drops it. A
        // plain job with null showMobility shows five cards: Header, Job Details, JD, Interview
        // Details and Report.
        if (job.showMobility != true) {
            list = cards.filterTo(ArrayList()) { it.type != ItemType.MOBILITY }
        }
        jobDetailsRecyclerViewAdapter.items = list
        jobDetailsRecyclerViewAdapter.notifyDataSetChanged()
        jobDetailsRecyclerViewAdapter.job = job
        jobDetailsRecyclerViewAdapter.notifyItemRangeChanged(0, jobDetailsRecyclerViewAdapter.items.size)
        jobDetailsRecyclerViewAdapter.notifyItemChanged(5)

        // Only an explicit false hides the call button, and null counts as allowed. The apply
        // button then turns filled teal and is shown only if the job on screen is not already
        // applied.
        if (job.callAllowed == false) {
            binding!!.callButton.hide()
            binding!!.callButton.isEnabled = false
            binding!!.applyButton.setChipBackgroundColorResource(R.color.colorTeal)
            val shownJob = jobDetailsViewModel.getJob()
            if (shownJob != null && !shownJob.isApplied) {
                binding!!.applyButton.show()
            }
            binding!!.applyButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        } else {
            binding!!.callButton.show()
            binding!!.callButton.isEnabled = true
            val userId = AppPreferences.getUserId()
            // With a blank user id no experiment styling is applied, and the buttons keep their
            // current look.
            if (!userId.isNullOrBlank()) {
                val bucket = AppPreferences.getUserId()?.toLong()?.mod(100) ?: 99
                // Buckets from highlightCallBucketLimit up to callOnlyBucketLimit get only a
                // highlighted call button, with apply hidden. Every other bucket is styled by
                // updateCallButtonState.
                if (bucket >= ExperimentConfig.highlightCallBucketLimit &&
                    bucket < ExperimentConfig.callOnlyBucketLimit
                ) {
                    binding!!.applyButton.hide()
                    context?.let {
                        val color = ContextCompat.getColor(it, R.color.colorWhite)
                        binding!!.callButton.chipIcon?.setTint(color)
                    }
                    binding!!.callButton.setChipBackgroundColorResource(R.color.colorTeal)
                    binding!!.callButton.setTextColor(Color.WHITE)
                } else {
                    updateCallButtonState()
                }
            }
            binding!!.callButton.show()
        }

        // Both share layouts get the same title, company and address. A null field keeps the text
        // they had before.
        job.title?.let {
            binding!!.blueCollarShareLayout.tvJobTitle.text = it
            binding!!.greyCollarShareLayout.tvJobTitle.text = it
        }
        job.company?.name?.let {
            binding!!.blueCollarShareLayout.tvJobCompany.text = it
            binding!!.greyCollarShareLayout.tvJobCompany.text = it
        }
        job.address?.let {
            binding!!.blueCollarShareLayout.tvAddress.text = it
            binding!!.greyCollarShareLayout.tvAddress.text = it
        }
        val salary = job.salary
        // The salary is rendered from HTML and then stripped of the incentives suffix and any bold
        // tags left in the text. For example, "<b>15000</b> + Incentives" becomes "15000". A null
        // salary leaves only the prefix and a space.
        val salaryText = (if (salary != null) fromHtml(salary) else "").toString()
            .replace(" + Incentives", "")
            .replace("</b>", "")
            .replace("<b>", "")
        binding!!.blueCollarShareLayout.tvJobSalary.text = "\u20b9 $salaryText"
        binding!!.greyCollarShareLayout.tvJobSalary.text = "\u20b9 $salaryText"
    }

    // ----------------------------
    // Lifecycle methods continued
    // ----------------------------

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons start disabled. A successful load on taskLiveData, or an error on the
        // shared error LiveData, enables apply. updateJobUi enables the call button when calls are
        // not refused.
        binding!!.jdShimmerLayout.startShimmer()
        // Disable buttons initially
        binding!!.applyButton.isEnabled = false
        binding!!.callButton.isEnabled = false
        // The default call button is white, outlined in teal with teal text. updateCallButtonState
        // may then restyle it for bucketed users.
        binding!!.callButton.chipStrokeColor =
            context?.let { ContextCompat.getColorStateList(it, R.color.colorTeal) }
        binding!!.callButton.chipBackgroundColor =
            context?.let { ContextCompat.getColorStateList(it, R.color.colorWhite) }
        binding!!.callButton.setTextColor(
            context?.let { ContextCompat.getColorStateList(it, R.color.colorTeal) }
        )
        updateCallButtonState()

        // Only a screen opened for a task marks it viewed and takes over the back press. The
        // callback is tied to viewLifecycleOwner, so it is removed with the view, and the task's
        // status is recorded on the way out.
        val task = currentTask
        if (task != null) {
            tasksViewModel.markViewed(task)
            // Back button handling
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        onBackNavigated()
                    }
                }
            )
        }

        // A new adapter is made for each view, over the same cards list object. updateJobUi later
        // gives it its items and job.
        jobDetailsRecyclerViewAdapter = JobDetailsAdapter(cards)
        jobDetailsRecyclerViewAdapter.isJodOfDay = isJobOfTheDay

        // Setup recycler view
        binding!!.jobDetailsRv.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                binding!!.jobDetailsRv.context,
                R.anim.layout_animation_grace
            )
            adapter = jobDetailsRecyclerViewAdapter
            itemAnimator = null
        }

        jobDetailsRecyclerViewAdapter.onJobClick = { jobsViewModel.setJobId(jobDetailsViewModel.getJob()?.id) }
        jobDetailsRecyclerViewAdapter.onApplyClick = { applyForJob() }
        jobDetailsRecyclerViewAdapter.onShareClick = { onShareClicked(false) }

        // Populating Details Layout with Job Details
        val job = currentJob
        // The job passed in is drawn at once, and setJobId asks for a fresh copy. That copy
        // replaces it when taskLiveData delivers.
        if (job != null) {
            jobDetailsViewModel.setJob(job)
            jobsViewModel.setJobId(jobDetailsViewModel.getJob()?.id)
            updateJobUi(jobDetailsViewModel.getJob())
        }

        val bundle = bundleFromPreviousPage
        if (bundle.containsKey("source")) {
            bundle.getString("source") == JobSource.SRP.value
        }
        // A page opened after applying loads the job by the bundle's job_id, even when no job came
        // in the arguments.
        if (bundle.containsKey("from_apply")) {
            fromApply = bundle.getBoolean("from_apply")
            jobsViewModel.setJobId(bundle.getString("job_id"))
        }
        if (bundle.containsKey("from_similar_jobs")) {
            fromSimilarJobs = bundle.getBoolean("from_similar_jobs")
        }
        if (bundle.containsKey("job_position")) {
            jobDetailsViewModel.setPosition(bundle.getString("job_position"))
        }
        // The filters are taken out of the page bundle so the bundle copied into events below does
        // not carry them. They go in separately as JSON.
        if (bundle.containsKey("contextual_filters_used_at_present")) {
            contextualFilters = bundle.getBundle("contextual_filters_used_at_present")
            bundle.remove("contextual_filters_used_at_present")
        }
        // With no source, or a source other than SRP's value, the filters are dropped, even though
        // they were already removed from the bundle.
        if (!bundle.containsKey("source") ||
            (bundle.containsKey("source") && bundle.getString("source") != JobSource.SRP.value)
        ) {
            contextualFilters = null
        }
        if (bundle.containsKey("similar_page_index")) {
            bundle.getInt("similar_page_index")
        }
        if (bundle.containsKey("from_tmj_page")) {
            bundle.getBoolean("from_tmj_page")
        }
        if (bundle.containsKey("footer_jd_cta_post_call")) {
            bundle.getBoolean("footer_jd_cta_post_call")
        }
        if (bundle.containsKey("job_type")) {
            bundle.getString("job_type")
        }

        // The share icon always opens the chooser, while the adapter's share card sends without
        // one.
        binding!!.shareJd.setSafeOnClickListener { onShareClicked(true) }
        binding!!.callButton.setSafeOnClickListener { onCallClicked() }
        binding!!.applyButton.setSafeOnClickListener { applyForJob() }
        binding!!.backIcon.setSafeOnClickListener { onBackNavigated() }
        binding!!.tvReport.setSafeOnClickListener {
            binding?.jobDetailsRv?.smoothScrollToPosition(cards.lastIndex)
        }

        // A LiveData delivers its stored value as soon as the observer starts. So a fromAuto of
        // true already set on the previous entry applies at once, but only if the screen was
        // opened with autoApply.
        findNavController().previousBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("fromAuto")
            ?.observe(viewLifecycleOwner) { fromAuto ->
                if (fromAuto == true && autoApply) {
                    applyForJob()
                }
            }
        // Any value here, whatever it holds, makes the next resume skip the call feedback sheet.
        findNavController().previousBackStackEntry?.savedStateHandle?.getLiveData<String>("SCREENING_AUDIO")
            ?.observe(viewLifecycleOwner) { skipCallFeedback = true }
        // This value is read from this screen's own entry, where a screen returning here leaves
        // it. It marks the flow as coming from screening and shows the applied state.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("screening_dismiss")
            ?.observe(viewLifecycleOwner) {
                fromScreening = true
                onApplyClicked()
            }
        findNavController().previousBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("lcs_screening_dismiss")
            ?.observe(viewLifecycleOwner) { onApplyClicked() }

        // The banner is shown while the preference is false, which is also its default when unset.
        if (!AppPreferences.getPreferences().getBoolean("show_whatsapp_banner", false)) {
            binding!!.whatsAppBanner.show()
        } else {
            binding!!.whatsAppBanner.hide()
        }

        // Live data setup
        sharedViewModel.userLiveData.observe(viewLifecycleOwner) {
            updateJobUi(jobDetailsViewModel.getJob())
        }
        sharedViewModel.jobsLiveData.observe(viewLifecycleOwner) {
            jobsViewModel.setJobId(jobDetailsViewModel.getJob()?.id)
        }
        sharedViewModel.errorLiveData.observe(viewLifecycleOwner) {
            binding?.applyButton?.isEnabled = true
        }
        // Only a success with data replaces the job and enables apply. An error shows its dialog.
        // Every result, whatever its kind, redraws from the job the view model holds.
        jobsViewModel.taskLiveData.observe(viewLifecycleOwner) { result ->
            if (result is NetworkSuccess) result.data?.let { jobDetailsViewModel.setJob(it) }
            if (result is NetworkSuccess) binding?.applyButton?.isEnabled = true
            if (result is NetworkError) context?.let { ErrorDialogUtils.showError(result, it) }
            updateJobUi(jobDetailsViewModel.getJob())
        }
        jobsViewModel.jobUpdateEvent.observe(viewLifecycleOwner) {
            onApplyClicked()
        }
        // The opt-in preference follows the box at once, before any apply. applyForJob reads the
        // box again when it sends the consent.
        binding!!.tickBox.setOnCheckedChangeListener { _, isChecked ->
            AppPreferences.isWhatsappOptIn = isChecked
        }
        callStateLiveData.observe(viewLifecycleOwner) { updateCallButtonState() }

        // Track JD viewed
        val eventBundle = Bundle()
        // The event carries everything in the page bundle. SRP_SCORE is -1 when there is no job or
        // no feedScore.
        eventBundle.putAll(bundleFromPreviousPage)

        val eventJson = eventBundle.toJson()
        contextualFilters?.let {
            eventJson.put(EventParameter.CONTEXTUAL_FILTERS_USED.value, it.toJson())
        }
        val score = currentJob?.feedScore ?: -1f
        eventJson.put(EventParameter.SRP_SCORE.value, score)

        context?.trackEvent(AnalyticsEvent.JD_VIEWED, eventJson.toBundle())

        // Any refresh_jd result on the activity's fragment manager reloads the job. The listener
        // is removed with this view.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "refresh_jd",
            viewLifecycleOwner
        ) { _, _ ->
            jobsViewModel.setJobId(jobDetailsViewModel.getJob()?.id)
        }
        (activity as DashboardActivity?)?.showSnackbar("jd_viewed")
    }

    // ----------------------------
    // Actions
    // ----------------------------

    private fun onShareClicked(fromIcon: Boolean) {
        // FlowA shares without asking. FlowB and FlowC show the contacts sync sheet first. Any
        // other value does nothing.
        when (AppPreferences.getContactSyncAb()) {
            "FlowA" -> {
                // With FlowA the icon tap shares through the chooser and the card tap shares
                // directly, with no sheet. An unknown flow value returns before any sheet is made.
                shareReferral(fromIcon, isIconClick = fromIcon)
                return
            }
            "FlowB", "FlowC" -> Unit
            else -> return
        }
        val sheet = ContactSyncBottomSheet.newInstanceFrom(JobDetailsFlow.JobDetails)
        sheet.onCancel = {
            shareReferral(fromIcon, isIconClick = fromIcon)
        }
        // A contact chosen from the synced list sends straight to WhatsApp; sharing without one
        // opens the chooser. Both mark contacts as synced.
        sheet.onResult = { contact ->
            shareReferral(fromIcon, openWhatsApp = contact != null, isIconClick = fromIcon, contactsSynced = true)
        }
        // Dismissing without a choice still shares, but with contactsSynced false so the link gets
        // that campaign.
        sheet.show(parentFragmentManager, "ContactsSyncBottomSheet")
    }

    private fun shareReferral(
        showChooser: Boolean,
        openWhatsApp: Boolean = false,
        message: String? = null,
        isIconClick: Boolean = false,
        contactsSynced: Boolean? = false
    ) {
        // With no job id loaded, nothing is shared and the loader is not shown.
        val jobId = jobDetailsViewModel.getJob()?.id ?: return
        showLoader()
        val page = if (isIconClick) "JD_SHARE_REFERRAL_ICON" else "JD_SHARE_REFERRAL_CTA"
        val utmCampaign = utmCampaignFor(contactsSynced)
        jobsViewModel.getShareReferralLink(jobId, page, utmCampaign)
            .observe(viewLifecycleOwner) { link ->
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    // Null parts are dropped before joining. A null message gives just the link,
                    // and both null give empty text.
                    putExtra(Intent.EXTRA_TEXT, listOfNotNull(message, link?.toString()).joinToString("\n"))
                    if (openWhatsApp) {
                        setPackage("com.whatsapp")
                    }
                }
                // The chooser path is taken when showChooser is true. Otherwise the intent goes
                // out directly, restricted to WhatsApp when openWhatsApp is set. If no app takes
                // it, the package is cleared and the chooser is shown instead.
                if (showChooser) {
                    startActivity(Intent.createChooser(shareIntent, null))
                } else {
                    try {
                        startActivity(shareIntent)
                    } catch (e: ActivityNotFoundException) {
                        // Without WhatsApp the text goes through the chooser.
                        startActivity(Intent.createChooser(shareIntent.setPackage(null), null))
                    }
                }
            }
    }

    /** Asks the server for the HR's number of the job and calls it. */
    private fun onCallClicked() {
        val jobId = jobDetailsViewModel.getJob()?.id ?: return
        // Only a success carrying a redirectUrl places a call, and that URL is dialled as the
        // number. Once the call starts, setJobId reloads the job so the screen reflects the call.
        jobsViewModel.callJob(jobId).observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkSuccess -> result.data?.redirectUrl?.let { number -> startCall(number) { jobsViewModel.setJobId(jobId) } }
                is NetworkError -> context?.let { ErrorDialogUtils.showError(result, it) }
                else -> Unit
            }
        }
    }

    private fun onUserUpdated(user: User?) {
        // A null user, or a null whatsappOptIn, counts as opted out. The same value goes to the
        // WebEngage WhatsApp channel and picks the opt-in or opt-out event.
        AppPreferences.isWhatsappOptIn = user?.whatsappOptIn ?: false
        WebEngage.get().user().setOptIn(Channel.WHATSAPP, AppPreferences.isWhatsappOptIn)
        saveUserDetails(requireContext(), user)
        if (AppPreferences.isWhatsappOptIn) {
            context?.trackEvent(AnalyticsEvent.WHATSAPP_OPT_IN, bundleOf("source" to "jd"))
        } else {
            context?.trackEvent(AnalyticsEvent.WHATSAPP_OPT_OUT, bundleOf("source" to "jd"))
        }
    }

    private fun applyForJob() {
        // The consent is saved to the preferences before the server answers. It records that the
        // question was asked and takes the checkbox's current state as the answer.
        showLoader()
        val consent = WhatsappConsent()
        consent.consentAsked = true
        consent.optedIn = binding!!.tickBox.isChecked
        AppPreferences.whatsappConsentGiven = true
        AppPreferences.isWhatsappOptIn = binding!!.tickBox.isChecked
        j0_2.d0(this, userViewModel.updateUser(UpdateUserRequest(consent))) { user: User? ->
            onUserUpdated(user)
        }

        // The page bundle itself is changed, so the later copy given to the post-application page
        // also carries from_similar_jobs.
        bundleFromPreviousPage.putBoolean(EventParameter.FROM_SIMILAR_JOBS.value, fromSimilarJobs)
        val eventBundle = Bundle()
        eventBundle.putAll(bundleFromPreviousPage)
        val eventJson = eventBundle.toJson()
        val filters = contextualFilters
        if (filters != null) {
            eventJson.put(EventParameter.CONTEXTUAL_FILTERS_USED.value, filters.toJson())
        }
        eventJson.put("upfront", args.upfront)
        val score = currentJob?.feedScore ?: -1f
        eventJson.put(EventParameter.SRP_SCORE.value, score)
        context?.trackEvent(AnalyticsEvent.JD_APPLY_DIRECT, eventJson.toBundle())

        // Direct apply needs the job marked direct and an explicit false for both questionnaire
        // and assessment. A null in either leaves directApply as it was.
        if (jobDetailsViewModel.getJob()?.isDirectApply == true &&
            jobDetailsViewModel.getJob()?.hasQuestionnaire == false &&
            jobDetailsViewModel.getJob()?.hasAssessment == false
        ) {
            directApply = true
        }

        val jobId = jobDetailsViewModel.getJob()?.id
        // openScreening sees each result first. Only when it does not take the result over does
        // onApplyResult handle it.
        jobsViewModel.applyJob(jobId, directApply, false, false)
            .observe(viewLifecycleOwner) { result -> if (!openScreening(this, jobId, bundleFromPreviousPage, result)) onApplyResult(result, jobId) }
    }

    /**
     * The server's answer to the application: a refusal is shown as its error; an application
     * that went through updates the buttons and opens the post-application page for the job.
     */
    private fun onApplyResult(result: NetworkResult<ApplyResponse?>, jobId: String?) {
        // A refusal only shows its error. The buttons stay as they were and no navigation happens.
        if (result is NetworkError) {
            context?.let { ErrorDialogUtils.showError(result, it) }
            return
        }
        // Any result that is not an error counts as applied. The next page gets a copy of the page
        // bundle with job_id added, so the page's own bundle is left unchanged.
        onApplyClicked()
        findNavController().navigate(PostApplicationAction().apply {
            setJobId(jobId)
            setBundleFromPreviousPage((bundleFromPreviousPage?.let { Bundle(it) } ?: Bundle()).apply { putString("job_id", jobId) })
        })
    }

    /** The task this screen was opened for, as FeedbackCallback reads it. */
    val task: Task? get() = currentTask

    /** Goes on with the application once a step that held it is done (FeedbackCallback); [direct] applies with no questions. */
    fun resumeApplyFlow(direct: Boolean) {
        // Nothing resets directApply, so a direct resume also makes later applications from this
        // screen direct.
        if (direct) directApply = true
        applyForJob()
    }

    /** Goes on with the call once a step that held it is done (FeedbackCallback). */
    fun resumeCallFlow() = onCallClicked()

    private fun onApplyClicked() {
        val task = currentTask
        // For a task screen, the task is marked applied and written to the previous entry's saved
        // state under the same key as its status, so the screen below can read it.
        if (task != null) {
            hasApplied = true
            task.status = "Applied_on_jod"
            findNavController().previousBackStackEntry?.savedStateHandle?.set("Applied_on_jod", task)
        }
        // With the binding already gone only the task is updated. The view changes below are
        // skipped.
        if (binding != null) {
            if (jobDetailsViewModel.getJob()?.callAllowed == false) {
                binding!!.callButton.hide()
                binding!!.callButton.isEnabled = false
                binding!!.applyButton.setChipBackgroundColorResource(R.color.colorTeal)
                binding!!.applyButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            } else {
                val userId = AppPreferences.getUserId()
                if (!userId.isNullOrBlank()) {
                    val bucket = AppPreferences.getUserId()?.toLong()?.mod(100) ?: 99
                    if (bucket >= ExperimentConfig.highlightCallBucketLimit &&
                        bucket < ExperimentConfig.callOnlyBucketLimit
                    ) {
                        binding!!.applyButton.hide()
                        context?.let {
                            val color = ContextCompat.getColor(it, R.color.colorWhite)
                            binding!!.callButton.chipIcon?.setTint(color)
                        }
                        binding!!.callButton.setChipBackgroundColorResource(R.color.colorTeal)
                        binding!!.callButton.setTextColor(Color.WHITE)
                    } else {
                        updateCallButtonState()
                    }
                }
                binding!!.callButton.show()
                binding!!.callButton.isEnabled = true
            }
            binding!!.status.show()
            val appliedText = jobDetailsViewModel.getJob()?.info?.appliedText
            // An empty or missing appliedText gives the fixed sent text even if the user has
            // called. Otherwise calledText is shown when hasCalled is true, and appliedText when
            // it is not.
            binding!!.status.text = if (appliedText.isNullOrEmpty()) {
                "Application sent a few seconds ago"
            } else if (jobDetailsViewModel.getJob()?.hasCalled == true) {
                jobDetailsViewModel.getJob()?.info?.calledText
            } else {
                jobDetailsViewModel.getJob()?.info?.appliedText
            }
            binding!!.status.setTextColor(Color.parseColor("#838CD2"))
            binding!!.applyButton.hide()
        }
    }

    // ----------------------------
    // Helpers
    // ----------------------------

    private fun onBackNavigated() {
        // Leaving a task screen without applying writes the task back with the not-applied status.
        // After applying, the earlier applied status stands.
        if (!hasApplied) {
            val task = currentTask
            if (task != null) {
                task.status = "Not_applied_on_jod"
                findNavController().previousBackStackEntry?.savedStateHandle?.set("Not_applied_on_jod", task)
            }
        }
        // Navigate back
        findNavController().navigateUp()
    }
    // ----------------------------
    // What another version's handlers of this screen read (PermissionResultListener,
    // NudgeStatusCoroutine, JobDetailsLambda, LcsApplyCallback); this screen sets none of them.
    // ----------------------------

    /** The job shown. */
    val job: Job? get() = jobDetailsViewModel.getJob()

    /** The view model that holds the job shown. */
    val viewModel: JobDetailsViewModel get() = jobDetailsViewModel

    /** The page's analytics bundle (the arguments' bundleFromPreviousPage). */
    val analyticsBundle: Bundle get() = bundleFromPreviousPage

    /** Where the screen was opened from: the analytics bundle's source. */
    val source: String? get() = args.source

    /** Set once the user allowed calls from this screen. */
    var callAllowed: Boolean = false

    /** Set once the user called the HR from this screen. */
    @JvmField var hasCalled: Boolean = false

    /** Observes [data] for as long as this screen's view lives. */
    fun <T> observe(data: LiveData<T>, observer: Observer<in T>) = data.observe(viewLifecycleOwner, observer)

    /** A new call state: the call button is styled again. */
    fun setCallState(state: Any?) = updateCallButtonState()

    // ----------------------------
    // What another version's call flow observer reads (JobDetailsCallObserver); this screen sets
    // none of the variables.
    // ----------------------------

    /** The page's analytics bundle, which the call flow hands on to the next screen. */
    val bundle: Bundle get() = bundleFromPreviousPage

    /** This screen's navigation arguments. */
    val navArgs: JobDetailsFragmentArgs get() = args

    /** Whether the screen was opened to call at once. */
    val isAutoCall: Boolean get() = autoCall

    /** Whether the user had applied to the job before. */
    val alreadyApplied: Boolean get() = hasApplied

    /** An action queued to run when the screen comes back. */
    var pendingAction: Any? = null

    /** Set once this screen's application was counted in the session. */
    var isSessionCounted: Boolean = false

    /** Where the last call response sent the user. */
    var callRedirectUrl: String? = null

    /** Styles the call button again after the job's state changed. */
    fun refreshState() = updateCallButtonState()

    /** Calls [phone]; [onCallStarted] runs once the call was placed. No number, no call. */
    fun dialNumber(phone: String?, onCallStarted: () -> Unit) {
        // A null or empty number does nothing, and onCallStarted does not run. Otherwise startCall
        // may still hold the call for the permission prompt or the first-call sheet.
        if (!phone.isNullOrEmpty()) startCall(phone, onCallStarted)
    }
}
