/*
 * Handles the audio recording info screen's clicks and results, with the variant choosing the
 * action. Variant 0 goes back, 1 and 2 play or pause one of two sample players, and 3 and 4 log an
 * event and start recording. Variant 5 takes the refreshed user after an upload, and any other
 * value handles an upload result. The upload-result branch registers a variant-5 instance as an
 * observer of the user, so the two run in that order. The playback branches pause the other player
 * first, so these handlers leave only the tapped sample playing.
 */
package app.audio.callbacks

import app.util.logEventWithDefaults
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.ui.audio.AudioRecordingInfoFragment
import app.dialog.TimedDialogFragment
import app.util2.formatTimeHms
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.remoteconfig2.ListGrouping.currentSeconds as currentPositionOf
import app.media.isPlayerPlaying as isPlayingSafe
import app.models.AnalyticsEvent
import app.models.ResumeItemType

class ExperienceItem(
    val fragment: AudioRecordingInfoFragment,
    val variant: Int
) : Function1<Any?, Unit> {

    /**
     * p1 is cast according to the variant: a View for 0 to 4, a User? for 5 and a Boolean?
     * otherwise; passing another type throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {

                val view = p1 as View
                fragment.findNavController().popBackStack()

            }

            1 -> {

                val view = p1 as View
                // was_playing is read before the tap changes anything, so it records the state the
                // user saw.
                fragment.context?.let {
                    it.logEventWithDefaults(
                        AnalyticsEvent.AUDIO_SAMPLE_PLAY,
                        bundleOf(
                            "was_playing" to isPlayingSafe(fragment.playerOne),
                            "version" to "hindi"
                        )
                    )
                }

                with(fragment) {
                    // Pausing the other sample first keeps the two from playing together; its
                    // button is flipped back to match.
                    if (isPlayingSafe(playerTwo)) {
                        binding!!.playPauseTwo.toggle()
                        playerTwo?.pause()
                    }
                    if (isPlayingSafe(playerOne)) {
                        playerOne?.pause()
                        binding!!.playPauseOne.toggle()
                    } else {
                        playerOne?.start()
                        // Cancelling earlier children first leaves one refresh loop per player;
                        // without it every start would add another loop updating the same views.
                        coroutineContextOne.cancelChildren()
                        // Refreshes the position label and slider once a second while active
                        lifecycleScope.launch(coroutineContextOne) {
                            while (isActive) {
                                playerOne?.let { mp ->
                                    val curr = currentPositionOf(mp)
                                    withContext(Dispatchers.Main) {
                                        binding!!.durationOne.text = formatTimeHms(curr)
                                        // The slider uses the same ListGrouping units as its
                                        // valueTo, which was set from durationSeconds when the
                                        // player prepared; for example, 30 of 120 puts the thumb a
                                        // quarter along.
                                        binding!!.sliderOne.value = curr.toFloat()
                                    }
                                }
                                delay(1_000L)
                            }
                        }

                        // Only toggled when it shows play, so a button already showing pause is
                        // not flipped back.
                        if (binding!!.playPauseOne.isShowingPlay) {
                            binding!!.playPauseOne.toggle()
                        }
                    }
                }

            }

            2 -> {

                val view = p1 as View
                fragment.context?.let {
                    it.logEventWithDefaults(
                        AnalyticsEvent.AUDIO_SAMPLE_PLAY,
                        bundleOf(
                            "was_playing" to isPlayingSafe(fragment.playerTwo),
                            "version" to "english"
                        )

                    )
                }

                with(fragment) {
                    // Mirrors variant 1 with the players swapped; the same single-loop rule
                    // applies to coroutineContextTwo.
                    if (isPlayingSafe(playerOne)) {
                        binding!!.playPauseOne.toggle()
                        playerOne?.pause()
                    }
                    if (isPlayingSafe(playerTwo)) {
                        playerTwo?.pause()
                        binding!!.playPauseTwo.toggle()
                    } else {
                        playerTwo?.start()
                        coroutineContextTwo.cancelChildren()
                        // Refreshes the position label and slider once a second while active
                        lifecycleScope.launch(coroutineContextTwo) {
                            while (isActive) {
                                playerTwo?.let { mp ->
                                    val curr = currentPositionOf(mp)
                                    withContext(Dispatchers.Main) {
                                        binding!!.durationTwo.text = formatTimeHms(curr)
                                        binding!!.sliderTwo.value = curr.toFloat()
                                    }
                                }
                                delay(1_000L)
                            }
                        }

                        if (binding!!.playPauseTwo.isShowingPlay) {
                            binding!!.playPauseTwo.toggle()
                        }

                    }
                }

            }

            3 -> {

                val view = p1 as View
                fragment.context?.let {
                    it.logEventWithDefaults(
                        AnalyticsEvent.AUDIO_INTRO_INFO_RECORD_CTA
                    )
                }
                fragment.startRecording()

            }

            4 -> {

                // Same as variant 3 apart from the event logged, so both paths end in
                // startRecording.
                val view = p1 as View
                fragment.context?.let {
                    it.logEventWithDefaults(
                        AnalyticsEvent.AUDIO_INTRO_INFO_PERMISSION_REQUEST
                    )
                }
                fragment.startRecording()

            }

            5 -> {

                val user = (p1 as User?)
                fragment.apply {
                    syncPlayback()
                    // Clears the missing flag on the first item titled exactly Audio before the
                    // user is stored; if none matches, or the user is null, nothing changes.
                    user?.missingDetails?.list?.firstOrNull { it?.title == "Audio" }
                        ?.isMissing = false
                    userViewModel.value.setUser(user)
                    // AUTO_UPLOAD is left on the previous back stack entry for that screen to read
                    // after the pop below.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "AUTO_UPLOAD",
                        true
                    )
                    sharedViewModel.updateResumeItems(
                        Pair(
                            arrayListOf(
                                ResumeItemType.TYPE_AUDIO_PLAYER_ADD
                            ), null
                        )
                    )

                    sharedViewModel.updateUserState(Pair(true, User()))
                    fragment.findNavController().popBackStack()

                }

            }

            else -> {

                val throwable = p1 as Boolean?
                fragment.apply {
                    findNavController().previousBackStackEntry?.savedStateHandle?.get<Boolean>("AUDIO_UPLOAD")
                    TimedDialogFragment.buildAndShowDialog(this@apply)
                    // Observing with variant 5 means each emission of the user while this view
                    // lives runs that branch, which pops back; tying it to viewLifecycleOwner
                    // stops it with the view.
                    userViewModel.value.getUser().observe(viewLifecycleOwner, Observer(ExperienceItem(this@apply, 5)))
                    val currentTask = task
                    // With no task, a load_dashboard_data result with an empty bundle is set on
                    // the activity's fragment manager; otherwise the task goes to the previous
                    // entry under audio.
                    if (currentTask == null) {
                        requireActivity().supportFragmentManager.setFragmentResult(
                            "load_dashboard_data", bundleOf()
                        )
                    } else {
                        findNavController().previousBackStackEntry?.savedStateHandle?.set(
                            "audio",
                            currentTask
                        )
                    }

                }

            }
        }
    }
}
