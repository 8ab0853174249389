/*
 * Shows FFJob cards in a vertically snapping list in one of two modes, TYPE_BUCKET or
 * TYPE_MATCHED. The mode comes from the navigation arguments in onCreate, and updateState can
 * later switch a bucket to matched. setupList picks a LiveData source for the mode and feeds it to
 * the FFJobAdapter, which is handed this fragment. Reaching the last card, or tapping close, runs
 * updateState. That either switches mode and reruns setupList, or slides the view out and
 * dismisses it. Negative card actions become unique FFJActionWorker requests, whose ids stay in
 * enqueuedTags until observeWorkInfo sees them finish.
 */
package com.lanletra.jobs.ui.quaravik

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.network.responsebody.FFJob
import com.lanletra.jobs.data.network.responsebody.FfjDaoImpl
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.HRFeedbackViewModel
import com.lanletra.jobs.ui.viewModel.JobsViewModel
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.workers.FFJActionWorker

import com.vmadalin.easypermissions.EasyPermissions
import com.vmadalin.easypermissions.dialogs.SettingsDialog
import com.vmadalin.easypermissions.models.PermissionRequest

import app.util.EventParams
import app.util.logEvent
import app.util.logEventWithDefaults
import app.config.AppPreferences
import core.LazyValue as ArgumentDelegate
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import databinding.FragmentFfjBinding
import app.util2.hideView
import app.util2.showTextToast
import app.util2.showView
import app.quaravik.ui.BaseHiltFragment
import app.quaravik.ui.CenteredItemDecoration
import quaravik.FFJFragmentArgs
import app.quaravik.ui.FFJobAdapter
import app.quaravik.ui.UserActionListener
import utils.setOnSingleClickListener
import observers.observeLiveData
import app.models.AnalyticsEvent
import app.models.Sentiment
import app.remoteconfig2.ListGrouping
import app.util2.CommonUtils

import java.util.HashSet

import kotlinx.coroutines.launch

/**
 * Implements PermissionCallbacks so that EasyPermissions can deliver the CALL_PHONE result,
 * forwarded from onRequestPermissionsResult, to onPermissionsGranted and onPermissionsDenied.
 */
class FFJFragment : BaseHiltFragment(0), UserActionListener,
	EasyPermissions.PermissionCallbacks {
	internal lateinit var binding: FragmentFfjBinding
	internal val ffjViewModel: FFJViewModel by viewModels()
	private val jobsViewModel: JobsViewModel by viewModels()
	/**
	 * Built once with the fragment, so when setupList runs again after a mode switch it submits
	 * new lists to the same adapter.
	 */
	internal val adapter = FFJobAdapter(this)
	/**
	 * Only y is used; slideOut refreshes it from the display height before each slide.
	 */
	private val screenSize = Point()
	/**
	 * Assigned in onCreate only when the system returns a Vibrator; vibrate reads it.
	 */
	private lateinit var vibrator: Vibrator
	/**
	 * Kept so that onPermissionsGranted can dial the number that triggered the permission request.
	 */
	private var phoneNumber: String? = null

	@JvmField var pendingEducation = false
	
	internal val hrFeedbackViewModel: HRFeedbackViewModel by viewModels()
	internal val navArgs: FFJFragmentArgs by navArgs()
	/**
	 * Every branch compares this string; onCreate sets it from isMatchedState, and updateState may
	 * flip TYPE_BUCKET to TYPE_MATCHED.
	 */
	internal var pageType = "TYPE_BUCKET"
	private val isMatchedState by ArgumentDelegate { navArgs.isMatchedState }
	private val throughNotification by ArgumentDelegate { navArgs.throughNotification }

	private val matchedJobId by ArgumentDelegate { navArgs.matchedJobId }
	private val source by ArgumentDelegate { navArgs.source }
	private val bucketId by ArgumentDelegate { navArgs.bucketId }

	/**
	 * When false, updateState may clear the should-open-again preference before sliding out.
	 */
	internal var showIntro = true

	/**
	 * A single instance lets removeItemDecoration in setupList drop the same decoration that was
	 * added in bucket mode.
	 */
	private val itemDecoration = CenteredItemDecoration()

	/**
	 * API 26 and later use CommonUtils.vibrationEffect(); older devices use the deprecated
	 * overload with 50.
	 */
	private fun vibrate() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			vibrator.vibrate(CommonUtils.vibrationEffect())
		} else {
			@Suppress("DEPRECATION")
			vibrator.vibrate(50)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Only entries that did not come from a notification check the feature flag; the rest of
		// onCreate still runs after the pop.
		if (!throughNotification) {
			if (!ListGrouping.isQuaraVikEnabled()) {
				findNavController().popBackStack()
			}
		}

		pageType = if (isMatchedState) "TYPE_MATCHED" else "TYPE_BUCKET"
		// The SharedViewModel is scoped to the activity, so other screens holding it see
		// onQuaravikOpened; a detached fragment throws instead.
		activity?.let {
			ViewModelProvider(it)[SharedViewModel::class.java].onQuaravikOpened()
		} ?: throw Exception("Invalid Activity")

		// A matched page opened from a notification loads a single job by id, and setupList then
		// observes getJobDetails.
		if (throughNotification && isMatchedState) {
			jobsViewModel.fetchJobDetails(matchedJobId.toString())
		}

		val v = ContextCompat.getSystemService(requireContext(), Vibrator::class.java)
		if (v != null) {
			vibrator = v
		}
		// Matched pages log the bucketId argument, while bucket pages log the stored current
		// bucket id.
		if (pageType == "TYPE_MATCHED")
			logEvent(
				AnalyticsEvent.QUARAVIK_MATCHED_PAGE_SHOWN,
				EventParams.toBundle(
					"source" to source,
					"from_notification" to throughNotification,
					"bucket_id" to bucketId
				)
			)
		else
			logEvent(
				AnalyticsEvent.QUARAVIK_BUCKET_OPEN,
				EventParams.toBundle("source" to source,

				"bucket_id" to AppPreferences.getCurrentBucketId()
				)
			)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): android.view.View {
		binding = FragmentFfjBinding.inflate(inflater, container, false)

		val window = activity?.window
		// Black while this screen is shown; onDestroyView sets it back to white.
		window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorBlack)

		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		val window = activity?.window
		window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
		(activity as DashboardActivity).setBottomNavHidden(false, false)
		// Uses pageType at destroy time, so a bucket that switched to matched logs the matched
		// dismissal; a null bucketId falls back to the stored id.
		if (pageType == "TYPE_MATCHED") {
			logEvent(
				AnalyticsEvent.QUARAVIK_MATCHED_PAGE_DISMISS,
				EventParams.toBundle(
					"source" to source,
					"from_notification" to throughNotification,
					"bucket_id" to (bucketId ?: AppPreferences.getCurrentBucketId())
				)
			)
		} else {
			logEvent(
				AnalyticsEvent.QUARAVIK_BUCKET_DISMISSED,
				EventParams.toBundle(
					"source" to source,
					"from_notification" to throughNotification,
					"bucket_id" to (bucketId ?: AppPreferences.getCurrentBucketId())
				)
			)
		}
	}

	override fun onPause() {
		super.onPause()
		// Paired with onResume so the listener is attached once, and updateState only fires from
		// scrolling while the fragment is resumed.
		binding.viewPagerFFJ.removeOnScrollListener(visibilityListener)
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied on this
		// fragment.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
	}

	override fun onResume() {
		super.onResume()
		binding.viewPagerFFJ.addOnScrollListener(visibilityListener)
	}

	override fun onStart() {
		super.onStart()
		// The dialog is non-null only when the fragment is shown as a dialog; it is then stretched
		// full screen with a transparent background.
		dialog?.window?.apply {
			setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
			setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		}
		// Returning false leaves every key event unconsumed, so back presses reach the dispatcher
		// callback.
		dialog?.setOnKeyListener { _, _, _ -> false }
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		(activity as DashboardActivity).setBottomNavHidden(true, false)
		// Runs the same updateState as reaching the end of the list.
		binding.buttonClose.setOnSingleClickListener { updateState() }
		if (pageType == "TYPE_MATCHED") {
			binding.clLayoutJobs.hideView()
			binding.clLayoutMatched.showView()

			lifecycleScope.launch {
				binding.lottieFfjMatched.showView()
				binding.lottieFfjMatched.playAnimation()
			}
		} else if (pageType == "TYPE_BUCKET") {
			binding.clLayoutJobs.showView()
			binding.clLayoutMatched.hideView()
			binding.lottieFfjMatched.hideView()
		}
		setupList()

		// While the tutorial is due, observeWorkInfo is skipped, so neither the scroll to position
		// 0 nor worker tracking happens.
		if (AppPreferences.shouldShowFfjTutorial()) {
			logEvent(
				AnalyticsEvent.QUARAVIK_EDUCATION_SHOWN,
				EventParams.toBundle(
					"bucket_id" to AppPreferences.getCurrentBucketId()
				)
			)
			// Text shown after the user taps the tutorial call-to-action
			var tutorialText: CharSequence? = null
			with(binding.includedLayout) {
				binding.overlay.showView()
				binding.ivSlider.hideView()
				with(this.tvInfo) {
					inAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
					outAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out)
					// The factory supplies the TextView children, and inAnimation/outAnimation
					// fade between them whenever the text changes.
					this.setFactory { TextView(requireContext()) }
					setCurrentText(getString(R.string.swipe_up_see_the_next_job))
				}

				lifecycleScope.launchWhenStarted {
					applyLottie.playAnimation()
				}
				val handLayoutParams =
					(this.clHand.layoutParams as ConstraintLayout.LayoutParams)
				// Reassigning layoutParams applies the changed bias; verticalBias 0 moves the hand
				// to the top of its constraints.
				this.fakeCTA.setOnClickListener {
					tutorialText = getString(R.string.swipe_up_see_the_next_job)
					tvInfo.setText(tutorialText)
					handLayoutParams.verticalBias = 0f
					clHand.layoutParams = handLayoutParams
				}
			}
		} else {
			observeWorkInfo()
		}

		requireActivity().onBackPressedDispatcher.addCallback(
			viewLifecycleOwner,
			object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					// Entries from a notification close the whole activity. Otherwise the callback
					// disables itself before re-dispatching, so the back press goes to the next
					// handler instead of looping back here.
					if (throughNotification) {
						activity?.finish()
					} else {
						isEnabled = false
						requireActivity().onBackPressedDispatcher.onBackPressed()
					}
				}
			}
		)
	}

	/**
	 * A card's apply (APPLIED) goes to the server as an FFJ application. Each apply or hide counts
	 * towards the bucket's actioned jobs.
	 */
	override fun invoke(job: Job, ffJob: FFJob, action: Sentiment?) {
		// Adds one to "ffj_actioned_jobs" in shared preferences (e.g. 3 becomes 4) when the action
		// is APPLIED or the job's stored sentiment is READ.
		if (action == Sentiment.APPLIED || job.sentiment == Sentiment.READ) {
			val preferences = AppPreferences.getPreferences()
			preferences.edit().putInt("ffj_actioned_jobs", preferences.getInt("ffj_actioned_jobs", 0) + 1).apply()
		}
		if (action == Sentiment.APPLIED) {
			// The empty observer only subscribes to the LiveData that applyJob returns.
			observeLiveData(jobsViewModel.applyJob(job.id, false, true, ffJob.isTopJob)) {}
		}
	}

	/**
	 * POSITIVE marks the card applied and scrolls to the next position. NEGATIVE marks it rejected
	 * and queues an FFJActionWorker. Other sentiments do nothing.
	 */
	fun onJobAction(position: Int, model: FFJob, sentiment: Sentiment) {
		when (sentiment) {
			Sentiment.POSITIVE -> {
				vibrate()
				model.isApplied = true
				model.isRejected = false
				adapter.notifyItemChanged(position)
				lifecycleScope.launch {
					binding.viewPagerFFJ.smoothScrollToPosition(position + 1)
				}
			}

			Sentiment.NEGATIVE -> {
				vibrate()
				model.isRejected = true
				model.isApplied = false
				adapter.notifyItemChanged(position)
				// The request carries the job id, position, action, top-job flag and bucket id as
				// input data, and is tagged with the worker's class name for observeWorkInfo.
				val workRequest = OneTimeWorkRequestBuilder<FFJActionWorker>()
					.setInputData(
						workDataOf(
							"com.lanletra.jobs.workers.FFJActionWorker.JOB_ID" to model.jobId,
							"com.lanletra.jobs.workers.FFJActionWorker.POSITION" to position,
							"com.lanletra.jobs.workers.FFJActionWorker.ACTION" to "NEGATIVE",
							"com.lanletra.jobs.workers.FFJActionWorker.IS_TOP_JOB" to model.isTopJob,
							"com.lanletra.jobs.worker.FFJActionWorker.BUCKET_ID" to model.bucketId
						)
					)
					.addTag("com.lanletra.jobs.workers.FFJActionWorker")
					.build()
				// The id stays in the set until observeWorkInfo sees the request reach a finished
				// state.
				enqueuedTags.add(workRequest.id.toString())
				// Unique work is named by job id with REPLACE. A second negative on job 42 before
				// the first runs replaces the pending request, so one remains.
				WorkManager.getInstance(requireContext().applicationContext)
					.enqueueUniqueWork(model.jobId.toString(), ExistingWorkPolicy.REPLACE, workRequest)
			}

			else -> {}
		}
	}

	private fun setupList() {
		if (throughNotification && isMatchedState) {
			observeLiveData(jobsViewModel.getJobDetails()) { jobs -> adapter.submitList(jobs) }
		} else {
			// Bucket mode streams loadFFJFlow; matched mode, after updateState switches, reads
			// ffjList.
			val liveData = if (pageType == "TYPE_BUCKET") {
				ffjViewModel.loadFFJFlow()
			} else {
				ffjViewModel.ffjList()
			}
			observeLiveData(liveData) { jobs -> adapter.submitList(jobs) }
		}
		// Setup adapter
		adapter.pageType = pageType
		// Matched cards get an animationDelay of 900L; bucket cards get 0L.
		adapter.animationDelay = if (pageType == "TYPE_MATCHED") 900L else 0L
		adapter.onCallClicked = { number ->
			phoneNumber = number
			callNumber(number)
		}
		binding.viewPagerFFJ.apply {
			// The lazy ScaleLayoutManager is the same instance on every call and needs an attached
			// context on first access.
			layoutManager = this@FFJFragment.layoutManager

			adapter = this@FFJFragment.adapter
			if (pageType == "TYPE_BUCKET") {
				addItemDecoration(itemDecoration)
			} else {
				removeItemDecoration(itemDecoration)
			}
			PagerSnapHelper().apply {
				// Here onFlingListener is the RecyclerView's own. It is cleared because
				// attachToRecyclerView throws when the view already has one, which happens when
				// setupList runs a second time.
				onFlingListener = null
				attachToRecyclerView(binding.viewPagerFFJ)
			}
		}
	}

	internal fun slideOut() {
		// Slides down by the full screen height (e.g. 2400 px), so the view ends off-screen before
		// dismiss() runs in onAnimationEnd.
		screenSize.y = resources.displayMetrics.heightPixels
		view?.animate()
			?.translationY(screenSize.y.toFloat())
			?.setListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					dismiss()
				}
			})
	}

	/**
	 * Observes the state of the queued [FFJActionWorker] requests.
	 */
	private fun observeWorkInfo() {
		// Resets the list to its first card once the lifecycle reaches STARTED.
		lifecycleScope.launchWhenStarted {
			binding.viewPagerFFJ.scrollToPosition(0)
		}

		val workInfos = WorkManager.getInstance(requireContext())
			.getWorkInfosByTagLiveData(FFJActionWorker::class.java.name)
		observeLiveData(workInfos) { infos ->
			infos.filter { it.state.isFinished }
				.forEach { enqueuedTags.remove(it.id.toString()) }
		}
	}

	override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
		// 54 is the request code that callNumber passes to EasyPermissions.
		if (requestCode == 54) {
			context?.let {
				logEventWithDefaults(
					it,
					AnalyticsEvent.CALL_PERMISSION_ALLOWED,
					EventParams.toBundle("source" to "FFJFragmentDialog")
				)
			}
			callNumber(phoneNumber)
		}
	}

	private fun callNumber(number: String?) {
		val context = requireContext()
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
			context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
		) {
			// Android version is lesser than 6.0 or the permission is already granted.
			try {
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call itself.
				val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
				startActivity(callIntent)
			} catch (e: Exception) {
				// Reached when, for example, no activity can handle the dial intent; the exception
				// is recorded, and the user sees a toast.
				CrashReporter.getInstance().recordException(e)
				getContext()?.showTextToast(
					"You do not have any app to perform this action"
				)
			}
		} else {
			// The rationale and buttons are shown by EasyPermissions, and the outcome returns
			// through the callbacks with code 54.
			val request = PermissionRequest.Builder(requireContext())
				.code(54)
				.perms(arrayOf(Manifest.permission.CALL_PHONE))
				.rationale(R.string.call_rationale)
				.positiveButtonText(R.string.rationale_ask_ok)
				.negativeButtonText(R.string.cancel)
				.build()
			EasyPermissions.requestPermissions(this, request)
		}
	}
	override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
		if (requestCode == 54) {
			// A permanent denial opens the settings dialog; the denial is logged in both cases.
			if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
				SettingsDialog.Builder(requireContext()).build().show()
			}
			context?.let {
				logEventWithDefaults(
					it,
					AnalyticsEvent.CALL_PERMISSION_DENIED,
					EventParams.toBundle("source" to "FFJFragmentDialog")
				)
			}
		}
	}

	/**
	 * Called from the close button and from the end-of-list scroll listener.
	 */
	fun updateState() {
		if (pageType == "TYPE_BUCKET") {
			// A bucket turns into a matched page only when something was dismissed and the dao's
			// current list still holds jobs; the cast requires an FfjDaoImpl.
			val isInMatchedState = ffjViewModel.dismissedIds.isNotEmpty() &&
				(ffjViewModel.repository.dao as FfjDaoImpl).getCurrentList().isNotEmpty()

			if (isInMatchedState) {
				// Show matched state
				logEvent(
					AnalyticsEvent.QUARAVIK_MATCHED_PAGE_SHOWN,
					EventParams.toBundle(
						"source" to source,
						"from_notification" to throughNotification,
						"bucket_id" to AppPreferences.getCurrentBucketId()
					)
				)
				binding.clLayoutJobs.hideView()
				binding.clLayoutMatched.showView()

				lifecycleScope.launch {
					binding.lottieFfjMatched.showView()
					binding.lottieFfjMatched.playAnimation()
				}
				pageType = "TYPE_MATCHED"
				// Rerunning setupList swaps the source to ffjList, removes the decoration and sets
				// the 900L delay on the same adapter.
				setupList()
			} else {
				// Normal bucket flow
				if (!showIntro || AppPreferences.getFfjTimeRemaining() == 0L) {
					if (!AppPreferences.shouldShowFfjTutorial()) {

						AppPreferences.setShouldFfjOpenAgain(false)
						if (!AppPreferences.shouldShowFfjTutorial()) {
							pendingEducation = true
						}
					}
				}

				slideOut()
			}
		} else {
			// In matched mode the open-again flag is cleared only when the intro is off and the
			// remaining time is 0; the view always slides out.
			if (!showIntro) {
				if (AppPreferences.getFfjTimeRemaining() == 0L) {
					AppPreferences.setShouldFfjOpenAgain(false)
				}
			}
			slideOut()
		}
	}

	// --- Private Properties ---
	internal val layoutManager by lazy { ScaleLayoutManager(requireContext()) }
	private val visibilityListener = object : RecyclerView.OnScrollListener() {
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			super.onScrollStateChanged(recyclerView, newState)
			// canScrollVertically(1) is false once the last card is fully shown, so coming to rest
			// there runs updateState.
			if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
				updateState()
			}
		}
	}

	/**
	 * Holds WorkRequest ids as strings, not tags; onJobAction adds them, and observeWorkInfo
	 * removes finished ones.
	 */
	private val enqueuedTags = HashSet<String>()
}
