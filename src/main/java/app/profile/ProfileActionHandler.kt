/*
 * Carries out the profile screen's actions by reaching into the owning ProfileFragment: its
 * mediaPlayer, progressJob, profileAdapter, userViewModel and navigation controller. Playback
 * state is shared with the fragment, so actions that open sheets or other screens first pause a
 * playing player, mark the adapter's audio as suspended and ask the adapter to redraw progress.
 * Playback can only start after prepareAudioPlayer has stored a player, because every call on a
 * null player is skipped. Navigation only fires while the current destination is the profile
 * fragment.
 */
package app.profile

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.audio.DeleteAudioRecordingBottomSheet
import app.audio.UploadConfirmAudioBottomSheet
import common.PermissionConstants
import app.config.AppPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.media.formatTime
import app.media.getCurrentPosition
import app.media.getDuration
import app.media.isPlayerPlaying
import app.models.AnalyticsEvent
import permissions.PermissionUtils
import requests.PermissionRequest as PermissionRequestData
import app.requestbody.EditUserBody
import util.hasRequiredPermissions
import app.util.logEventWithDefaults
import app.util2.showResourceToast
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.body.UpdateNudge
import com.lanletra.jobs.ui.audio.AudioRecordingInfoFragment
import com.lanletra.jobs.ui.profile.ProfileFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.IOException

class ProfileActionHandler(val fragment: ProfileFragment) {

        /**
         * Sends nothing when no network reports CONNECTED; otherwise raises the one alarm flag
         * named by type and posts it as a user edit.
         */
        fun sendUpdateNudge(type: String) {
            val context = fragment.networkHelper.context
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var isNetworkConnected = false
            for (ni in cm.allNetworkInfo) {
                if (ni.state == NetworkInfo.State.CONNECTED) {
                    isNetworkConnected = true
                    break
                }
            }

            if (!isNetworkConnected) {
                context.showResourceToast(R.string.check_your_internet)
                return
            }

            val updateNudge = UpdateNudge()
            // For example "SKILL" sets only skillAlarm; any other string sets none of the three
            // flags here, and the nudge is still sent.
            when (type) {
                "WORK_EX" -> updateNudge.workExAlarm = true
                "SKILL" -> updateNudge.skillAlarm = true
                "SALARY" -> updateNudge.currentSalaryAlarm = true
            }

            // The observer discards the result; tying it to viewLifecycleOwner ends the
            // observation when the fragment's view is destroyed.
            fragment.userViewModel.updateUser(EditUserBody(updateNudge = updateNudge))
                .observe(
                    fragment.viewLifecycleOwner,
                    { },
                )
        }

        /**
         * Records the banner interaction, pauses a playing player and marks it suspended, then
         * refreshes progress with the TOGGLE_BUTTON payload before navigating and once more
         * without a payload after.
         */
        fun openAudioIntroduction() {
            AppPreferences.setAudioIntroBannerInteracted()
            val wasPlaying = isPlayerPlaying(fragment.mediaPlayer)
            if (wasPlaying) {
                fragment.mediaPlayer?.pause()
                fragment.profileAdapter.audioSuspended = true
            }
            fragment.profileAdapter.updateProgress(payload = "TOGGLE_BUTTON")
            // Navigates only while still on the profile destination, so a repeated tap after the
            // screen has changed does nothing.
            fragment.findNavController().currentDestination?.let {
                if (it.id == R.id.profileFragment) {
                    fragment.findNavController().navigate(
                        R.id.audioIntroductionFragment2,
                        bundleOf("source" to "profile"),
                        null,
                    )
                }
            }
            fragment.profileAdapter.updateProgress()
        }

        /**
         * Logs the delete tap, pauses playback and stops the progress loop, then shows a
         * confirmation sheet; the final updateProgress runs right after show, not after the user
         * answers.
         */
        fun confirmDeleteAudio() {
            val context = fragment.context
            if (context != null) {
                logEventWithDefaults(context, AnalyticsEvent.AUDIO_DELETE)
            }
            val wasPlaying = isPlayerPlaying(fragment.mediaPlayer)
            if (wasPlaying) {
                fragment.mediaPlayer?.pause()
                fragment.progressJob?.cancel()
                fragment.profileAdapter.audioSuspended = true
            }
            DeleteAudioRecordingBottomSheet().apply {
                // Runs only on confirmation: the adapter is cleared and its progress zeroed before
                // the server delete, whose result the observer ignores.
                onConfirm = {
                    fragment.context?.let {
                        logEventWithDefaults(it, AnalyticsEvent.AUDIO_DELETE_CONFIRMED)
                    }
                    fragment.profileAdapter.clearAudioRecording()
                    fragment.profileAdapter.updateProgress(0f, 0f, "")
                    fragment.userViewModel.deleteAudioRecording()
                        .observe(
                            fragment.viewLifecycleOwner,
                            { },
                        )
                }
            }.show(fragment.childFragmentManager, "DeleteAudioRecordingBottomSheet")
            fragment.profileAdapter.updateProgress()

        }

        /**
         * Clears the fragment's player reference and progress loop, builds a new player wired to
         * the adapter, and starts asynchronous preparation.
         */
        fun prepareAudioPlayer() {
            fragment.mediaPlayer = null
            fragment.progressJob?.cancel()
            
            val newPlayer = MediaPlayer().apply {
                setWakeMode(fragment.context, PowerManager.PARTIAL_WAKE_LOCK)
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                
                // On completion the player is rewound to the start and the bar shown full: a
                // duration of 30000 gives updateProgress(30000f, 30000f).
                setOnCompletionListener {
                    it.pause()
                    it.seekTo(0)
                    fragment.progressJob?.cancel()
                    val duration = getDuration(it).toFloat()
                    fragment.profileAdapter.updateProgress(duration, duration)
                }
                
                setOnPreparedListener {
                    // Reads fragment.mediaPlayer rather than the callback argument, so it depends
                    // on the assignment at the end of this method having happened before
                    // preparation completes.
                    fragment.mediaPlayer?.let {
                        val duration = getDuration(it)
                        fragment.profileAdapter.audioProgress = duration
                        fragment.profileAdapter.audioTimeLabel = formatTime(it)
                        fragment.profileAdapter.updateProgress(duration.toFloat(), duration.toFloat())
                    }
                }
            }
            
            try {
                // Prefer the stored recording path, falling back to the uploaded audio URL
                val audioUrl = if (AppPreferences.getAudioRecordingFilePath().isNullOrEmpty())
                    AppPreferences.getAudioUrl()
                else
                    AppPreferences.getAudioRecordingFilePath()
                newPlayer.setDataSource(audioUrl)
                newPlayer.prepareAsync()
            } catch (e: IOException) {
                CrashReporter.getInstance().recordException(e)
                Log.e(AudioRecordingInfoFragment.TAG, "prepare() failed")
            }

            fragment.mediaPlayer = newPlayer
        }

        /**
         * Logs whether audio was playing before the toggle and marks the adapter suspended in both
         * branches, then either pauses and stops the loop or starts playback with a fresh polling
         * loop.
         */
        fun toggleAudioPlayback() {
            val context = fragment.context
            if (context != null) {
                logEventWithDefaults(
                    context,
                    AnalyticsEvent.AUDIO_PLAY,
                    bundleOf(
                        "was_playing" to isPlayerPlaying(fragment.mediaPlayer),
                        "source" to "profile",
                    ),
                )
            }

            fragment.profileAdapter.audioSuspended = true
            fragment.profileAdapter.updateProgress()

            if (isPlayerPlaying(fragment.mediaPlayer)) {
                fragment.mediaPlayer?.pause()
                fragment.progressJob?.cancel()
            } else {
                // Cancels any earlier loop so it exits at its next delay or isActive check instead
                // of running alongside the new one.
                fragment.progressJob?.cancel()
                fragment.mediaPlayer?.start()
                // Polls position and duration every 11 milliseconds on progressDispatcher until
                // cancelled or until the fragment's lifecycleScope ends.
                fragment.progressJob = fragment.lifecycleScope.launch(fragment.progressDispatcher) {
                    while (isActive) {
                        fragment.mediaPlayer?.let { mediaPlayer ->
                            val duration = getDuration(mediaPlayer)
                            // Label and progress fields are written only while the fragment is
                            // added, but updateProgress is called either way.
                            if (fragment.isAdded) {
                                fragment.profileAdapter.audioTimeLabel = formatTime(fragment.mediaPlayer)
                                fragment.profileAdapter.audioProgress = duration
                            }
                            fragment.profileAdapter.updateProgress(
                                getCurrentPosition(fragment.mediaPlayer),
                                duration.toFloat(),
                            )
                        }
                        delay(11)
                    }
                }
            }
        }

        /**
         * Pauses a playing player and stops its loop as the delete flow does, then logs the
         * attempt and shows the upload confirmation sheet.
         */
        fun uploadAudio() {
            val wasPlaying = isPlayerPlaying(fragment.mediaPlayer)
            if (wasPlaying) {
                fragment.mediaPlayer?.pause()
                fragment.progressJob?.cancel()
                fragment.profileAdapter.audioSuspended = true
            }
            fragment.profileAdapter.updateProgress()

            val context = fragment.context
            if (context != null) {
                logEventWithDefaults(context, AnalyticsEvent.AUDIO_UPDATE_ATTEMPTED)
            }
            UploadConfirmAudioBottomSheet().apply {
                onConfirm = {
                    
                }
            }.show(fragment.childFragmentManager, "UploadConfirmAudioBottomSheet")
            fragment.profileAdapter.updateProgress()
        }

        /**
         * A PDF destination without the required permissions triggers a permission request with
         * code 44 and returns, skipping both refresh and navigation.
         */
        fun navigateTo(destinationId: Int, args: Bundle?) {
            if (destinationId == R.id.action_profileFragment_to_PDFFragment) {
                if (!fragment.requireContext().hasRequiredPermissions()) {
                    val context = fragment.requireContext()
                    PermissionUtils.requestPermissionsFromFragment(
                        fragment,
                        PermissionRequestData(
                            44,
                            PermissionConstants.permissions.copyOf(),
                            context.getString(R.string.storage_rationale),
                            context.getString(R.string.rationale_ask_ok),
                            context.getString(R.string.cancel),
                        ),
                    )
                    return
                }
            }
            fragment.refresh()
            fragment.findNavController().currentDestination?.let {
                if (it.id == R.id.profileFragment) {
                    fragment.findNavController().navigate(destinationId, args, null)
                }
            }
        }
    }
