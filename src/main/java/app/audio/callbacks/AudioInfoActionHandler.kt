/*
 * Routes one user action on the screening audio info screen, picked by an integer code fixed when
 * the handler is built. The skip code (0) and the saved-user code (5) both write a (source, saved)
 * pair into the previous back stack entry under "SCREENING_AUDIO" and then navigate up, so the
 * earlier screen learns the outcome. Codes 1 and 2 toggle one of two players and start a position
 * poller when playback starts. Codes 3 and 4 log an event and start recording. Any other code
 * shows a dialog and fetches the user, which leads back into code 5.
 */
package app.audio.callbacks

import app.core.CallbackObserver
import app.navigation.NavigationUtils
import viewbinding.BindingUtils as ViewBindings
import app.dialog.TimedDialogFragment
import app.models.AnalyticsEvent
import app.models.ResumeItemType
import app.util.EventParams
import app.util.logEventWithDefaults
import playback.isPlayingSafe
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.ui.audio.ScreeningAudioRecordingInfoFragment
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The meaning of value depends on action: code 5 casts it to User, the fallback branch casts it to
 * Boolean, and codes 0 to 4 ignore it.
 */
class AudioInfoActionHandler(private val fragment: ScreeningAudioRecordingInfoFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // Skip: hand the result back to the previous screen and leave
                fragment.saved = false
                fragment.context?.run {
                    logEventWithDefaults(AnalyticsEvent.AUDIO_INTRO_SCREENING_INFO_SKIP_CTA, EventParams.of(
                        "source" to fragment.source,
                        "upfront" to fragment.upfront
                    ))
                }

                // This must run before navigateUp so that the previous entry holds (source, false)
                // when it becomes active again.
                NavigationUtils.getNavController(fragment).previousBackStackEntry?.savedStateHandle?.set("SCREENING_AUDIO", fragment.source to fragment.saved)
                EventParams.findNavController(fragment).navigateUp()
            }
            1 -> {
                // The morph view is toggled on both paths, so its icon stays in step with the
                // player only if every play and pause goes through here.
                if (fragment.playerOne.isPlayingSafe()) {
                    fragment.playerOne?.pause()
                    (fragment.binding!!.playPauseView as PlayPauseMorphView).toggle()
                } else {
                    // The poller runs on Dispatchers.Default and refreshes the UI every 1000 ms;
                    // its job is kept in fragment.jobOne.
                    fragment.jobOne = ViewBindings.lifecycleScope(fragment).launch(Dispatchers.Default) {
                        ScreeningPositionPoller(fragment, 1000L).poll()
                    }
                    fragment.playerOne?.start()
                    (fragment.binding!!.playPauseView as PlayPauseMorphView).toggle()
                }
            }
            2 -> {
                if (fragment.playerTwo.isPlayingSafe()) {
                    fragment.playerTwo?.pause()
                    (fragment.binding!!.hintSix as PlayPauseMorphView).toggle()
                } else {
                    // This uses the same pattern as action 1, but for playerTwo, jobTwo and the
                    // hintSix view.
                    fragment.jobTwo = ViewBindings.lifecycleScope(fragment).launch(Dispatchers.Default) {
                        ScreeningPositionPoller2(fragment, 1000L).poll()
                    }
                    fragment.playerTwo?.start()
                    (fragment.binding!!.hintSix as PlayPauseMorphView).toggle()
                }
            }

            // Codes 3 and 4 differ only in the analytics event they log; both then call
            // startRecording.
            3 -> {
                fragment.context?.run {
                    logEventWithDefaults(AnalyticsEvent.AUDIO_INTRO_SCREENING_INFO_RECORD_CTA, EventParams.of(
                        "source" to fragment.source,
                        "upfront" to fragment.upfront
                    ))
                }

                fragment.startRecording()
            }

            4 -> {
                fragment.context?.run {
                    logEventWithDefaults(AnalyticsEvent.AUDIO_INTRO_SCREENING_INFO_PERM_REQUEST, EventParams.of(
                        "source" to fragment.source,
                        "upfront" to fragment.upfront
                    ))
                }

                fragment.startRecording()
            }
            5 -> {
                // The user may be null: the safe calls skip the missing-detail update, but
                // updateUser still receives the null.
                val response = value as User?
                fragment.syncPlayback()
                // The audio detail is no longer missing
                response?.missingDetails?.list?.find { it?.title == "Audio" }?.isMissing = false

                fragment.userViewModel.value.updateUser(response)

                // Marks the audio player item as added and requests a profile refresh with an
                // empty User.
                fragment.sharedViewModel.updateResumeSections(Pair(hashSetOf(ResumeItemType.TYPE_AUDIO_PLAYER_ADD), null))
                fragment.sharedViewModel.updateProfile(true to User())
                // The saved flag is true here and false in the skip branch, so the previous screen
                // receives (source, true) from this path.
                fragment.saved = true
                NavigationUtils.getNavController(fragment).previousBackStackEntry?.savedStateHandle?.set("SCREENING_AUDIO", fragment.source to fragment.saved)
                EventParams.findNavController(fragment).navigateUp()
            }
            else -> {
                val result = value as Boolean?
                val handle = NavigationUtils.getNavController(fragment).previousBackStackEntry?.savedStateHandle
                val audioUpload = handle?.get<Boolean>("AUDIO_UPLOAD")
                TimedDialogFragment.buildAndShowDialog(fragment)
                // The observer wraps a new handler built with action 5, the branch that treats its
                // value as a User.
                fragment.userViewModel.value.fetchUser().observe(fragment.viewLifecycleOwner, CallbackObserver(11, AudioInfoActionHandler(fragment, 5)))
            }
        }
    }


}
