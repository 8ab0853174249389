package androidx.lifecycle

import app.models.AnalyticsEvent
import app.models.AnalyticsParam
import android.animation.ObjectAnimator
import android.content.Context
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.view.View
import android.widget.TextView
// import collections.ListBuilders (left-out kinds only)
import com.airbnb.lottie.LottieAnimationView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.CohortCategoryArrayItem
import com.lanletra.jobs.data.entities.FilterBusMetroArrayItem
import com.lanletra.jobs.data.entities.FilterDistanceArrayItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItems
import com.lanletra.jobs.data.entities.Job
import com.lanletra.jobs.data.entities.UserContactItem
// import com.lanletra.jobs.data.network.CallFailure (left-out kinds only)
// import com.lanletra.jobs.data.network.CallResult (left-out kinds only)
// import com.lanletra.jobs.data.network.CallSuccess (left-out kinds only)
// import com.lanletra.jobs.data.network.Resource (left-out kinds only)
// import com.lanletra.jobs.data.network.ResourceError (left-out kinds only)
// import com.lanletra.jobs.data.network.ResourceLoading (left-out kinds only)
// import com.lanletra.jobs.data.network.ResourceSuccess (left-out kinds only)
import com.lanletra.jobs.data.network.responsebody.CallResponse
import com.lanletra.jobs.data.network.responsebody.FFJob
import com.lanletra.jobs.data.network.responsebody.LcsSaveResponse
// import com.lanletra.jobs.data.network.responsebody.LcsScreeningToJdResponse (left-out kinds only)
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.data.network.responsebody.LearnVideoReco
import com.lanletra.jobs.data.network.responsebody.ShareTxt
import com.lanletra.jobs.data.network.responsebody.TabsList
import com.lanletra.jobs.ui.audio.AudioRecordingFragment
import com.lanletra.jobs.ui.audio.AudioRecordingPage
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.quaravik.FFJFragment
import com.lanletra.jobs.ui.home.ScreeningFragment
import com.lanletra.jobs.ui.home.VideoData
import com.lanletra.jobs.ui.lcs.LCSFragment
import com.lanletra.jobs.ui.learn.BookmarkLearnContentFragment
import com.lanletra.jobs.ui.learn.FullscreenVideoFragment
// import com.lanletra.jobs.ui.v4.home.HomeVideoHandler (left-out kinds only)
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView
import androidx.core.os.bundleOf
import app.util.logEvent
// import contacts.ContactAdapter (left-out kinds only)
import app.config.AppPreferences
// import details.DescriptionViewHolder (left-out kinds only)
// import dialogs.DialogProvider (left-out kinds only)
// import directions.OpenFullscreenVideoAction (left-out kinds only)
// import directions.OpenJobDetailAction (left-out kinds only)
// import directions.OpenReelsAction (left-out kinds only)
// import errors.ErrorToasts (left-out kinds only)
// import feed.LearnFeedAdapter (left-out kinds only)
// import futures.FutureCompleter (left-out kinds only)
// import jobcards.JobViewHolder (left-out kinds only)
import kotlin.jvm.functions.Function1
// import media.MediaPlayerUtils (left-out kinds only)
// import navgraph.GraphUtils (left-out kinds only)
// import navhelpers.FragmentNav (left-out kinds only)
// import navoptions.NavLambdas (left-out kinds only)
// import paging.AccessorLoadState (left-out kinds only)
// import paging.LoadGate (left-out kinds only)
// import paging.LoadKind (left-out kinds only)
// import paging.MediatorAccessor (left-out kinds only)
// import paging.PageSnapshot (left-out kinds only)
// import paging.PendingLoad (left-out kinds only)
// import playback.PageProgressTask (left-out kinds only)
// import playback.RecordingProgressTask (left-out kinds only)
import pl.bclogic.pulsator4droid.library.PulsatorLayout
// import recommendations.LearnRecommendationsAdapter (left-out kinds only)
import functions.BaseLambda
import kotlin.jvm.internal.Ref.BooleanRef as BooleanBox
// import runtime.ObjectBox (left-out kinds only)
// import scopes.LifecycleScopes (left-out kinds only)
import search.JobListViewHolder
// import sequences.SequenceBuilders (left-out kinds only)
// import sharing.ShareHelper (left-out kinds only)
import strings.StringUtils
import kotlinx.coroutines.Job as CancellableTask
// import tasks.DeferredResult (left-out kinds only)
// import videos.VideoViewHolder (left-out kinds only)
// import viewutils.ViewUtils (left-out kinds only)
import work.WorkScheduler
// import worktasks.UniqueWorkTask (left-out kinds only)
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * One callback type serving many call sites, selected by kind. Each branch casts owner, extra and
 * the argument to the types it expects, so a kind paired with the wrong objects throws
 * ClassCastException when invoked. Every branch yields Unit except kind 2, which yields the
 * Boolean from onFetchMoreNeeded.
 */
class z1_2 (
    val kind: Int,
    val owner: Any?,
    val extra: Any?
) : BaseLambda(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // extra maps the argument first, and k receives the mapped value, not p1.
            0  -> { (owner as MediatorLiveData<Any?>).setValue((extra as Function1<Any?, Any?>).invoke(p1)); Unit }
            /* left out: kinds 1 to 4: library internals that are private or not served, see below */ /*
            1  -> { applyNavOptions(p1 as androidx.navigation.o0_2, owner as androidx.navigation.f0_2, extra); Unit }
            2  -> { val d_ = p1 as AccessorLoadState; onFetchMoreNeeded(d_, owner as LoadKind, extra as PageSnapshot) }
            3  -> { val d_ = p1 as AccessorLoadState; tryDispatchPendingState(d_, owner, extra); Unit }
            4  -> { onCallbackResult(p1 as Throwable?, owner as FutureCompleter, extra); Unit }
            */
            7  -> { p1 as Throwable?; onCancellationCompleted(owner as CancellationSignal?, extra); Unit }
            /* left out: kinds 8 to 13: another version's learn feed adapter, recording screens, contact adapter and dashboard, see below */ /*
            8  -> { p1 as View; val v = (owner as LearnFeedAdapter).onItemClick; v?.invoke(extra as LearnFeedItem); Unit }
            9  -> { onPlayPauseApi(p1 as View, owner as PlayPauseMorphView, this.extra as AudioRecordingFragment); Unit }
            10 -> { onPlayPauseLearn(p1 as View, owner as PlayPauseMorphView, this.extra as AudioRecordingPage); Unit }
            11 -> { onViewClicked(p1 as View, owner as ContactAdapter, this.extra as UserContactItem); Unit }
            12 -> { onNavActionHandler(p1 as Resource, owner as DashboardActivity, this.extra as Bundle); Unit }
            13 -> { onDeepLinkAction(p1 as Resource, owner as ObjectBox, this.extra as DashboardActivity); Unit }
            */
            14 -> { tryGetLocationSync(p1 as Location?, owner as String, this.extra as BooleanBox); Unit }
            /* left out: kinds 15 to 18: another version's FFJ screen, home video holder and LCS screening, see below */ /*
            15 -> { onBottomSheetDismissed(p1 as View, owner as FFJob, this.extra as JobViewHolder); Unit }
            16 -> { onBookmarkResponse(p1 as CallResult, owner as FFJFragment, this.extra); Unit }
            17 -> { onVideoLiked(p1 as View, owner as VideoViewHolder, this.extra as VideoData); Unit }
            18 -> { onLcsSubmissionSuccess(p1 as Resource, owner as ScreeningFragment, this.extra); Unit }
            */
            19 -> { onAudioBannerClicked(p1 as View, owner as Context, this.extra as JobListViewHolder); Unit }
            20 -> { onVideoPill(p1 as View, owner as JobListViewHolder, this.extra as CohortCategoryArrayItem); Unit }
            21 -> { onDistanceFilterSelected(p1 as View, owner as FilterDistanceArrayItem?, this.extra as JobListViewHolder); Unit }
            22 -> { onTitleFilterSelected(p1 as View, owner as FilterTitleArrayItem?, this.extra as JobListViewHolder); Unit }
            23 -> { onMetroFilterSelected(p1 as View, owner as FilterBusMetroArrayItem?, this.extra as JobListViewHolder); Unit }
            /* left out: kinds 24 to 28 and the last: another version's holders and screens, see their functions below */ /*
            24 -> { onExpandCollapseClicked(p1 as View, owner as DescriptionViewHolder, this.extra as ObjectAnimator); Unit }
            25 -> { onLcsSaveSuccess(p1 as Resource, owner as LCSFragment, this.extra); Unit }
            // Without a contentId no share action is sent.
            26 -> { p1 as View; val contentId = (owner as LearnFeedItem).contentId?.toInt(); if (contentId != null) (extra as LearnRecommendationsAdapter).actionCallback?.onAction("SHARE", contentId, true); Unit }
            27 -> { onShareUriReady(p1 as Uri, owner as BookmarkLearnContentFragment, this.extra as ShareTxt); Unit }
            28 -> { onShareUriReady(p1 as Uri, owner as FullscreenVideoFragment, this.extra as ShareTxt); Unit }
            */
            /* left out: the last kind: another version's fullscreen video screen, see below */ /*
            else -> { onViewClicked(p1 as View, owner as FullscreenVideoFragment, this.extra as LearnVideoReco); Unit }
            */
            else -> throw IllegalArgumentException("kind $kind is left out")
        }
    }

    /* left out: kind 1: navigation-ui's navOptions lambda; NavOptionsBuilder's fields are private in the served navigation-common, and NavLambdas/GraphUtils are not in the tree */ /*
    fun applyNavOptions(builder: androidx.navigation.o0_2, destination: androidx.navigation.f0_2, controller: Any?) {
        val animBuilder = androidx.navigation.d_2()
        NavLambdas.animations.invoke(animBuilder)
        val options = builder.a
        options.a = animBuilder.a
        options.b = animBuilder.b
        options.c = -1
        options.d = -1
        // Pop up to the graph's start destination unless the current destination's parent is already in the graph's chain.
        val popToStart = destination is androidx.navigation.i0_2 &&
            SequenceBuilders.generate(destination, NavLambdas.parentOf)
                .none { it == (controller as androidx.navigation.w_2).i()?.b }
        if (popToStart) {
            builder.d = GraphUtils.startDestinationOf((controller as androidx.navigation.w_2).k()).h
            val popUpTo = androidx.navigation.a1()
            NavLambdas.popUpToConfig.invoke(popUpTo)
            builder.e = popUpTo.a
        }
    }
    */

    /* left out: kind 4: the Completer internals of concurrent-futures (not served; its fields are package-private) */ /*
    /**
     * Routes one outcome into the future. A CancellationException cancels it, any other throwable
     * fails it, and a null throwable completes it with the deferred value. attemptedSetting
     * becomes true on every path, even when the future is already gone.
     */
    fun onCallbackResult(throwable: Throwable?, vm: FutureCompleter, deferred: Any?) {
        if (throwable != null) {
            if (throwable is CancellationException) {
                vm.attemptedSetting = true
                val s1 = vm.future
                // The references are released only when the delegate accepts the outcome. If the
                // future is null or already finished, tag, future and cancellationFuture stay as
                // they were.
                if (s1 == null || !s1.delegate.cancel(true)) return
                vm.tag = null; vm.future = null; vm.cancellationFuture = null
            } else {
                vm.attemptedSetting = true
                val s1 = vm.future
                if (s1 == null || !s1.delegate.setException(throwable)) return
                vm.tag = null; vm.future = null; vm.cancellationFuture = null
            }
        } else {
            // The deferred value is read only on the success path. A failed or cancelled call
            // never touches it.
            val value = (deferred as DeferredResult).completedValue()
            vm.attemptedSetting = true
            val s1 = vm.future
            if (s1 == null || !s1.delegate.set(value)) return
            vm.tag = null; vm.future = null; vm.cancellationFuture = null
        }
    }
    */

    fun onCancellationCompleted(signal: CancellationSignal?, task: Any?) {
        // The signal is optional, but the task is always cancelled, with a null cause.
        signal?.cancel()
        (task as CancellableTask).cancel(null)
    }

    /* left out: kinds 2, 3: paging's AccessorState, internal to androidx.paging */ /*
    fun tryDispatchPendingState(d_: AccessorLoadState, accessor: Any?, state: Any?) {
        if (!d_.refreshRequested) return
        // The flag is cleared before requestLoad, so each request flag produces exactly one
        // refresh. If requestLoad sets the flag again, that request survives for the next call.
        d_.refreshRequested = false
        (accessor as MediatorAccessor).requestLoad(null, LoadKind.REFRESH, state as PageSnapshot)
    }

    // Returns true only when a new request was queued for an unblocked load or a refresh.
    fun onFetchMoreNeeded(d_: AccessorLoadState, result: LoadKind, lambda: PageSnapshot): Boolean {
        val s1 = d_.pendingRequests
        val existing = s1.firstOrNull { it.loadType == result }
        val pending: PendingLoad
        if (existing != null) {
            pending = existing
            pending.pagingState = lambda
            return false
        } else {
            val gate = d_.gates[result.ordinal]
            when {
                // Behind a REQUIRES_REFRESH gate a non-refresh request is still queued so it can
                // run later, but it reports false.
                gate == LoadGate.REQUIRES_REFRESH && result != LoadKind.REFRESH -> {
                    pending = PendingLoad(result, lambda)
                    s1.addLast(pending)
                    return false
                }
                // A refresh always gets through, whatever its gate, because its stored error is
                // cleared first. Other kinds need an UNBLOCKED gate and no stored error. A
                // non-refresh kind with an UNBLOCKED gate and no error is queued and returns true;
                // the same kind with a stored error queues nothing and returns false.
                gate == LoadGate.UNBLOCKED || result == LoadKind.REFRESH -> {
                    if (result == LoadKind.REFRESH) d_.errors[LoadKind.REFRESH.ordinal] = null
                    if (d_.errors[result.ordinal] == null) {
                        pending = PendingLoad(result, lambda)
                        s1.addLast(pending)
                    } else {
                        return false
                    }
                }
                else -> return false
            }
        }
        return true
    }
    */

    /* left out: kind 11: another version's contact list adapter (ContactAdapter), not in the tree */ /*
    fun onViewClicked(v: View, vm: ContactAdapter, contact: UserContactItem) { vm.onContactClick.invoke(contact) }
    */

    /* left out: kinds 27, 28 and the last: another version's learn screens (loader, recommendation card and job, ShareHelper) */ /*
    /**
     * The dismiss event carries the content id. binding!! throws if the view is already gone.
     */
    fun onViewClicked(v: View, vm: FullscreenVideoFragment, reco: LearnVideoReco) {
        EventLogger.logFragmentEvent(vm, AnalyticsEvent.NEXT_RECOMM_VIDEO_DISMISS, BundleUtils.bundleOfPairs(arrayOf(Pair("content_id", reco.contentId))))
        val binding = vm.binding!!
        ViewUtils.hide(binding.recommendationCard.root)
        ViewUtils.hide(vm.binding!!.recommendationLayout)
        // Cancelling the job keeps the recommendation from being shown again after dismissal.
        vm.recommendationJob?.cancel(null)
        vm.recommendationShown = false
    }

    /**
     * The loader is hidden even when the fragment is detached; sharing happens only with a
     * context.
     */
    fun onShareUriReady(uri: Uri, vm: FullscreenVideoFragment, shareText: ShareTxt) {
        vm.hideLoader()
        vm.context?.let {
            ShareHelper.share(it, shareText.text, uri, true)
        }
    }

    /**
     * Same order as the fullscreen variant: the loader is always hidden, and sharing needs an
     * attached context.
     */
    fun onShareUriReady(uri: Uri, vm: BookmarkLearnContentFragment, shareText: ShareTxt) {
        vm.hideLoader()
        vm.context?.let {
            ShareHelper.share(it, shareText.text, uri, true)
        }
    }
    */

    /* left out: kinds 9, 10: another version's recording screens (binding k/g, wave animation, dispatcher, progress tasks) */ /*
    /**
     * was_playing is logged before the toggle, so it records the state the user saw when tapping.
     */
    fun onViewClicked(v: View, playPause: PlayPauseMorphView, fragment: AudioRecordingFragment) {
        playPause.context?.let {
            EventLogger.logEvent(it, AnalyticsEvent.AUDIO_RECORDING_PREVIEW, BundleUtils.bundleOfPairs(
                arrayOf(
                    Pair("was_playing", MediaPlayerUtils.isPlaying(fragment.mediaPlayer)),
                    Pair("source", fragment.source)
                )
            ))
        }
        // Cancelable is switched off while playback runs and back on once it pauses.
        if (MediaPlayerUtils.isPlaying(fragment.mediaPlayer)) {
            fragment.mediaPlayer?.pause()
            (fragment.binding!!.k as PulsatorLayout).d()
            (fragment.binding!!.g as PlayPauseMorphView).toggle()
            fragment.setCancelable(true)
        } else {
            val scope = LifecycleScopes.lifecycleScopeOf(fragment)
            // The progress task is launched before the player starts, in the scope taken from this
            // fragment.
            scope.launch(fragment.dispatcher, block = RecordingProgressTask(fragment, 1000L, null))

            fragment.mediaPlayer?.start()
            (fragment.binding!!.k as PulsatorLayout).c()
            (fragment.binding!!.g as PlayPauseMorphView).toggle()
            fragment.setCancelable(false)
        }
    }

    fun onViewClicked(v: View, playPause: PlayPauseMorphView, fragment: AudioRecordingPage) {
        playPause.context?.let {
            EventLogger.logEvent(it, AnalyticsEvent.AUDIO_RECORDING_PREVIEW, BundleUtils.bundleOfPairs(
                arrayOf(
                    Pair("was_playing", MediaPlayerUtils.isPlaying(fragment.mediaPlayer)),
                    Pair("source", fragment.source)
                )
            ))
        }
        // Pausing morphs the button to play. Starting sets the pause drawable by hand and clears
        // showingPlay, so the view's flag still matches what is drawn.
        if (MediaPlayerUtils.isPlaying(fragment.mediaPlayer)) {
            fragment.mediaPlayer?.pause()
            (fragment.binding!!.waveAnimation as LottieAnimationView).c()
            (fragment.binding!!.playPauseButton as PlayPauseMorphView).morphToPlay()
        } else {
            val scope = LifecycleScopes.lifecycleScopeOf(fragment)
            scope.launch(fragment.dispatcher, block = PageProgressTask(fragment, 1000L, null))

            fragment.mediaPlayer?.start()
            (fragment.binding!!.waveAnimation as LottieAnimationView).f()
            val w = fragment.binding!!.playPauseButton as PlayPauseMorphView
            val drawable = w.toPauseDrawable
            w.setImageDrawable(drawable)
            drawable?.start()
            w.showingPlay = false
        }
    }
    */

    /* left out: kinds 12, 13: another version's dashboard (Resource states, video-feed view model, job, reels and fullscreen directions) */ /*
    fun onNavActionHandler(
        result: Resource,
        activity: DashboardActivity,
        bookmarkNavParamBundle: Bundle,
    ) {
        // Loading is ignored. An error only shows a toast, and success navigates even when the job
        // data is null.
        when (result) {
            is ResourceLoading -> { }

            is ResourceError -> {
                ViewUtils.showToast(activity, ViewUtils.errorMessage(result.error))
                return
            }

            is ResourceSuccess -> {
                val navController = activity.navController
                val action = OpenJobDetailAction().also {
                    it.setExtras(bookmarkNavParamBundle)
                    it.setJob(result.data as Job?)
                }
                navController.r(action)
            }
        }
    }

    fun onDeepLinkAction(result: Resource, vm: ObjectBox, activity: DashboardActivity) {
        when (result) {
            is ResourceError -> { AppPreferences.deepLinkJson = "{}" }

            is ResourceLoading -> { }

            is ResourceSuccess -> {
                // Only the first item of the list is used. A null or empty list leaves vm.value
                // null, and then nothing navigates.
                val feedItems = result.data as List<*>?
                vm.value = if ((feedItems?.size ?: 0) > 0) {
                    (result.data as List<*>?)?.get(0) as LearnFeedItem?
                } else null
                // Only items typed "VIDEO" lead anywhere; other types just stay stored in vm.
                if ((vm.value as LearnFeedItem?)?.type == "VIDEO") {
                    val currentVideo = vm.value as LearnFeedItem?
                    val tabsList = TabsList()
                    val navController = activity.navController
                    if (navController.i()?.h == R.id.fullscreenVideoFragment2) {
                        val nav = activity.navController
                        nav.u(R.id.fullscreenVideoFragment2, true)
                    }
                    // The notification flag is removed as it is read. A second pass over the same
                    // intent therefore reports "share", not "deeplink".
                    val source = if (activity.intent.getBooleanExtra(
                            "source_notification",
                            false
                        )
                    ) {
                        activity.intent.removeExtra("source_notification")
                        "deeplink"
                    } else "share"
                    activity.viewModel.setVideoSource(source)
                    currentVideo?.let {
                        activity.viewModel.setVideoFeed(ListBuilders.mutableListOfItems(arrayOf(it)))
                    }
                    var action: androidx.navigation.g0_2? = null
                    // The reels path receives the video only through the view-model feed. The
                    // fullscreen path also passes it as an action argument, so it needs
                    // currentVideo.
                    if (ViewUtils.isReelsEnabled()) {
                        val nav = activity.navController
                        if (nav.i()?.h == R.id.reelsFragment) {
                            val n = activity.navController
                            n.u(R.id.reelsFragment, true)
                        }
                        action = OpenReelsAction()
                        action.arguments.put("source", source)
                    } else {
                        val nav = activity.navController
                        if (nav.i()?.h == R.id.fullscreenVideoFragment2) {
                            val n = activity.navController
                            n.u(R.id.fullscreenVideoFragment2, true)
                        }
                        if (currentVideo != null) {
                            action = OpenFullscreenVideoAction(currentVideo, tabsList)
                            action.arguments.put("source", source)
                        }
                    }
                    if (action != null) {
                        val nav = activity.navController
                        nav.r(action)
                    }
                }
                return
            }
        }
    }
    */

    /**
     * A null location stores and logs nothing. Coordinates are saved whether or not a
     * DashboardActivity instance exists, but they are logged only when one does.
     */
    fun tryGetLocationSync(location: Location?, source: String, resultType: BooleanBox) {
        location?.let {
            AppPreferences.setLatitude(it.latitude.toFloat())
            AppPreferences.setLongitude(it.longitude.toFloat())
            val activity = DashboardActivity.instance
            // "true" or "false", taken from the box's value at the moment the location arrives.
            val precise = resultType.element.toString()
            activity?.let {
                val bundle = Bundle().apply {
                    putString("source", source)
                    // The logged values are read back from preferences, so they carry the
                    // float-rounded coordinates, not the original doubles.
                    putString("latitude", AppPreferences.getUserLatitude().toString())
                    putString("longitude", AppPreferences.getUserLongitude().toString())
                    putString("precise", precise)
                }
                logEvent(it, AnalyticsEvent.LOCATION_COORDINATES, bundle)
            }
        }
    }

    /* left out: kinds 15 to 18: another version's FFJ screen (job alerts, call flow), home video holder and paged LCS screening screen */ /*
    fun onBottomSheetDismissed(v: View, job: FFJob, vh: JobViewHolder) {
        job.alertVisible = false
        val listener = vh.listener
        // The position is captured before the work is scheduled, and that same position is
        // refreshed afterwards.
        val position = vh.absoluteAdapterPosition
        // Throws unless the holder's listener is an FFJFragment.
        val fragment = listener as FFJFragment
        val workScheduler = WorkScheduler.getInstance(fragment.requireContext())
        val jobId = job.jobId.toString()
        val cancelTask = UniqueWorkTask(
            workScheduler,
            jobId,
            true
        )
        workScheduler.taskExecutor.execute(cancelTask)
        fragment.jobsAdapter.let {
            job.alertVisible = false
            job.alertPending = false
            it.notifyItemChanged(position)
        }
    }

    fun onBookmarkResponse(response: CallResult, fragment: FFJFragment, ffjJob: Any?) {
        if (response is CallSuccess) {
            fragment.callNumber = StringUtils.normalize((response.data as CallResponse?)?.phoneNumber)
            // Only an explicit false blocks the call. Null data or a null callAllowed falls
            // through to startCall, with callNumber already normalised from whatever phone number
            // arrived, possibly none.
            if ((response.data as CallResponse?)?.callAllowed == false) {
                val bundle = Bundle()
                bundle.putString(AnalyticsParam.JOB_ID.value, (ffjJob as String?).toString())
                val context = fragment.requireContext()
                DialogProvider.dialogFor(context)?.show((response.data as CallResponse).message)
            } else {
                fragment.startCall(fragment.callNumber)
            }
        } else if (response is CallFailure) {
            // The toast needs an attached context, but the activity cast and title change run
            // regardless and throw if the activity is not a DashboardActivity.
            fragment.context?.let { context -> ErrorToasts.show(response, context) }
            val activity = fragment.activity as DashboardActivity
            activity.title = activity.getString(R.string.something_went_wrong)
        }
    }

    fun onVideoLiked(view: View, vh: VideoViewHolder, videoData: VideoData) {
        (vh.listener as HomeVideoHandler).onVideoClicked(videoData)
    }

    fun onLcsSubmissionSuccess(result: Resource, fragment: ScreeningFragment, optionsList: Any?) {
        fragment.hideLoader()
        fragment.requireActivity().supportFragmentManager.b0(BundleUtils.emptyBundle(), "load_dashboard_data")
        // The pending-screening flag is cleared before navigation, on every successful submission.
        AppPreferences.screeningPending = false
        fragment.context?.let { ctx ->
            EventLogger.logEvent(ctx, AnalyticsEvent.LCS_FORM_SUBMIT, BundleUtils.bundleOfPairs(
                arrayOf(
                    Pair("source", "jd"),
                    Pair("client_id", fragment.clientId),
                    Pair("lcs_response", fragment.lcsResponse),
                    Pair("job_id", fragment.jobId),
                    Pair("options_list", optionsList as String?)
                )
            ))
        }
        // Missing response fields default to false and empty strings, so the dismiss result is
        // always complete.
        val hasCompleteData = (result.data as LcsSaveResponse?)?.success ?: false
        val title = (result.data as LcsSaveResponse?)?.title ?: ""
        val text = (result.data as LcsSaveResponse?)?.text ?: ""
        // The "apply" action hands a full screening response back under "lcs_screening_dismiss".
        // Any other action returns only the action name and true under "screening_dismiss".
        if (fragment.args.action == "apply") {
            BundleUtils.navControllerOf(fragment).m()?.b()
                ?.e(LcsScreeningToJdResponse(fragment.screeningJob, fragment.applyEnabled, text, title, hasCompleteData, fragment.clientId), "lcs_screening_dismiss")
            BundleUtils.navControllerOf(fragment).t()
        } else {
            BundleUtils.navControllerOf(fragment).m()?.b()
                ?.e(Pair(fragment.args.action, true), "screening_dismiss")
            FragmentNav.findNavController(fragment).t()
        }
    }
    */

    fun onVideoPill(v: View, vh: JobListViewHolder, cohort: CohortCategoryArrayItem) {
        vh.cohortListener?.onSelected(cohort.category)
    }

    fun onDistanceFilterSelected(v: View, distance: FilterDistanceArrayItem?, vh: JobListViewHolder) {
        // A null item is not marked, yet the listener still receives a one-element list holding
        // null.
        distance?.selected = true
        vh.distanceFilterListener?.onSelected(listOf(distance))
    }

    fun onTitleFilterSelected(v: View, title: FilterTitleArrayItem?, vh: JobListViewHolder) {
        // As with distance the item is marked before it is wrapped, but this list holds no nulls:
        // a null item reaches the listener as an empty list.
        title?.selected = true
        val list = FilterTitleArrayItems()
        title?.let { list.items.add(it) }
        vh.titleFilterListener?.onSelected(list)
    }

    fun onMetroFilterSelected(v: View, metro: FilterBusMetroArrayItem?, vh: JobListViewHolder) {
        metro?.selected = true
        vh.busMetroFilterListener?.onSelected(listOf(metro))
    }

    /* left out: kind 24: another version's job description holder (DescriptionViewHolder), not in the tree */ /*
    fun onExpandCollapseClicked(v: View, vh: DescriptionViewHolder, objectAnimator: ObjectAnimator) {
        // Expanding runs the animator and hides "read more". Collapsing caps the description at 5
        // lines.
        if (!vh.expanded) {
            objectAnimator.start()
            vh.expanded = true
            ViewUtils.hide(vh.binding.readMoreTv as TextView)
        } else {
            (vh.binding.descriptionTv as TextView).setMaxLines(5)
            vh.expanded = false
        }
    }
    */

    fun onAudioBannerClicked(view: View, context: Context, params: JobListViewHolder) {
        logEvent(
            context,
            AnalyticsEvent.AUDIO_BANNER_CLICKED,
            bundleOf(*arrayOf(Pair("source", "srp")))
        )
        // The banner event is logged even when no click callback is set.
        params.audioBannerClick?.invoke()
    }

    /* left out: kinds 9, 10, 25: another version's recording screens and LCS form (Resource states, response count, variant) */ /*
    private fun onPlayPauseApi(v: View, playPause: PlayPauseMorphView, fragment: AudioRecordingFragment) {
        onViewClicked(v, playPause, fragment)
    }

    private fun onPlayPauseLearn(v: View, playPause: PlayPauseMorphView, fragment: AudioRecordingPage) {
        onViewClicked(v, playPause, fragment)
    }

    fun onLcsSaveSuccess(result: Resource, fragment: LCSFragment, optionsList: Any?) {
        fragment.hideLoader()
        val eventParams = BundleUtils.bundleOfPairs(
            arrayOf(
                Pair("source", fragment.source),
                Pair("client_id", fragment.clientId),
                Pair("lcs_response", fragment.responseCount),
                Pair("options_list", optionsList as String?)
            )
        )
        // campaign_source is added only when present, and lcs_variation_type only for the variant.
        val message = fragment.campaignSource
        message?.let {
            eventParams.putString("campaign_source", message)
        }
        if (fragment.isVariant)
            eventParams.putString("lcs_variation_type", fragment.variantType)
        EventLogger.logFragmentEvent(fragment, AnalyticsEvent.LCS_FORM_SUBMIT, eventParams)
        // Missing response fields fall back to false and empty strings before they are passed to
        // the success screen.
        val success = (result.data as LcsSaveResponse?)?.success ?: false
        val title = (result.data as LcsSaveResponse?)?.title ?: ""
        val text = (result.data as LcsSaveResponse?)?.text ?: ""
        FragmentNav.findNavController(fragment).p(
            R.id.LCSSuccess,
            BundleUtils.bundleOfPairs(
                arrayOf(
                    Pair("success", success),
                    Pair("source", fragment.source),
                    Pair("title", title),
                    Pair("text", text),
                    Pair("impression_count", fragment.responseCount)
                )
            ),
            null
        )
    }
    */
}
