/*
 * Shows a screen with two audio samples that can each be played and paused, and a record button
 * that opens the recording page once microphone permission is held. onViewCreated creates two
 * MediaPlayers that load sample URLs asynchronously. Each prepared listener sets its own flag and
 * enables its button, and whichever finishes second calls onPlayersPrepared to close the timed
 * dialog opened before the first prepareAsync. Playing samples are paused in onPause and before
 * navigating, and the players are released in onDestroyView. Permission results pass through
 * EasyPermissions to the callbacks, where a grant re-enters startRecordingFlow.
 */
package com.lanletra.jobs.ui.audio

import android.Manifest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.databinding.FragmentAudioIntroductionBinding
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.vmadalin.easypermissions.EasyPermissions
import com.vmadalin.easypermissions.dialogs.SettingsDialog
import com.vmadalin.easypermissions.models.PermissionRequest
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlinx.coroutines.Job
import app.models.AnalyticsEvent
import app.dialog.TimedDialogFragment
import extensions.hasRecordAudioPermission
import app.util.logEventWithDefaults
import playback.isPlayingSafe
import app.config.AppPreferences
import views.setSafeOnClickListener

@AndroidEntryPoint
class AudioIntroductionFragment : TimedDialogFragment(), EasyPermissions.PermissionCallbacks {

    /**
     * Non-null only between onCreateView and onDestroyView, so player and click listeners that may
     * fire later reach views through safe calls.
     */
    var binding: FragmentAudioIntroductionBinding? = null
    private var task: Task? = null
    private lateinit var sharedViewModel: SharedViewModel
    private var source: String = ""
    var firstPlayer: MediaPlayer? = null
    var secondPlayer: MediaPlayer? = null
    /**
     * Set only from the prepared listeners. They gate the play/pause clicks and decide when both
     * samples are ready: if the second sample prepares first, its flag is set and it waits, and
     * when the first then prepares it sees this flag true and calls onPlayersPrepared.
     */
    var isFirstPlayerPrepared = false
    var isSecondPlayerPrepared = false
    private val userViewModel: UserViewModel by viewModels()
    private val firstPlayerDisposable = Job()
    private val secondPlayerDisposable = Job()

    /** The samples' progress loops while they play (app/audio/callbacks' listeners cancel them). */
    var firstPlayerJob: Job? = null
    var secondPlayerJob: Job? = null


    /**
     * Only request code 52, the code startRecordingFlow requests with, is handled. A permanently
     * denied permission can no longer be requested by the app, so the settings dialog is the only
     * route left. The denial is logged whether or not it is permanent.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            // record-audio permission request
            52 -> {
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    SettingsDialog.Builder(requireContext()).build().show()
                }
                context?.logEventWithDefaults(event = AnalyticsEvent.AUDIO_INTRO_INFO_PERMISSION_DENIED)
            }
        }
    }

    /**
     * A grant resumes the flow the record chip started, so the user does not have to tap again.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            52 -> {
                context?.logEventWithDefaults(event = AnalyticsEvent.AUDIO_INTRO_INFO_PERMISSION_GRANTED)
                startRecordingFlow()
            }
        }
    }

    /**
     * A missing "source" argument becomes an empty string, and task is read only when its key is
     * present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            source = it.getString("source", "")
            if (it.containsKey("task")) task = it.getParcelable("task")
        }
        // The "upfront" parameter is logged only when the key exists, so an absent flag stays
        // distinct from an explicit false.
        if (arguments?.containsKey("upfront") == true) {
            context?.logEventWithDefaults(
                event = AnalyticsEvent.AUDIO_INTRO_INFO_SHOWN,
                params = bundleOf(
                    "source" to source,
                    "upfront" to arguments?.getBoolean("upfront"),
                )
            )
        } else {
            context?.logEventWithDefaults(
                event = AnalyticsEvent.AUDIO_INTRO_INFO_SHOWN,
                params = bundleOf(
                    "source" to source,
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAudioIntroductionBinding.inflate(inflater)

        (activity as DashboardActivity).let {
            it.setBottomNavHidden(isHidden = true, true)
            it.setStatusBarColor2(R.color.colorWhite)
        }

        // The view model is scoped to the activity, so it is shared with other screens of the same
        // activity; having no activity throws.
        sharedViewModel = activity?.run {
            ViewModelProvider(this)[SharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")

        return binding!!.root
    }

    /**
     * Each player is stopped, released and nulled, so later checks see null and do not touch a
     * released player. The binding is cleared last, after nothing here still needs it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        firstPlayer?.stop()
        firstPlayer?.release()
        firstPlayer = null
        firstPlayerDisposable.cancel()
        secondPlayer?.stop()
        secondPlayer?.release()
        secondPlayer = null
        secondPlayerDisposable.cancel()
        binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to EasyPermissions, which dispatches it to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Restores the idle look on every return: the chip animation restarts, and the buttons and
     * seek bars go back to their start state.
     */
    override fun onResume() {
        super.onResume()
        binding!!.chipRecord.playAnimation()
        binding!!.playPause1.reset()
        binding!!.playPause2.reset()
        binding!!.seekBar1.progress = 0
        binding!!.seekBar2.progress = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.timeTextView1.text = "00:00"
        binding!!.timeTextView2.text = "00:00"
        binding!!.chipRecord.playAnimation()
        AppPreferences.setAudioIntroBannerInteracted()

        binding!!.playPause1.apply {
            isEnabled = false
        }
        binding!!.playPause2.apply {
            isEnabled = false
        }

        // Holds a partial wake lock while playing. On completion its button and seek bar return to
        // the start. The data source is set before prepareAsync, and the timed dialog is shown
        // between them so it stays up while both samples load. If setDataSource throws,
        // prepareAsync is skipped and the flag stays false, so clicks on this sample are ignored.
        firstPlayer = MediaPlayer().apply {
            setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnCompletionListener {
                binding?.playPause1?.reset()
                binding?.seekBar1?.progress = 0
            }
            setOnPreparedListener {
                isFirstPlayerPrepared = true
                binding?.playPause1?.isEnabled = true
                if (isSecondPlayerPrepared) onPlayersPrepared()
            }
            try {
                setDataSource(AppPreferences.getAudioSampleEnglishUrl())
                TimedDialogFragment.buildAndShowDialog(this@AudioIntroductionFragment)
                prepareAsync()
            } catch (e: IOException) {
                binding!!.playPause1.isEnabled = false
                Log.e(AudioRecordingInfoFragment.TAG, "prepare() failed")
            }
        }
        // Configured like the first player but opens no dialog; its completion resets only the
        // second sample's controls.
        secondPlayer = MediaPlayer().apply {
            setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnCompletionListener {
                binding?.playPause2?.reset()
                binding?.seekBar2?.progress = 0
            }
            setOnPreparedListener {
                isSecondPlayerPrepared = true
                binding?.playPause2?.isEnabled = true
                if (isFirstPlayerPrepared) onPlayersPrepared()
            }
            try {
                setDataSource(AppPreferences.getAudioSampleHindiUrl())
                prepareAsync()
            } catch (e: IOException) {
                binding!!.playPause2.isEnabled = false
                Log.e(AudioRecordingInfoFragment.TAG, "prepare() failed")
            }
        }

        binding!!.seekBar1.progress = 0
        binding!!.seekBar2.progress = 0

        // The back arrow and the system back both navigate up. The callback is bound to
        // viewLifecycleOwner, so it is removed when the view is destroyed.
        binding!!.ivBackButton.setSafeOnClickListener {
            findNavController().navigateUp()
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            }
        )
        // The player state and the button icon are flipped together so they stay in step; clicks
        // before preparation do nothing.
        binding!!.playPause1.setSafeOnClickListener {
            if (isFirstPlayerPrepared) {
                if (firstPlayer.isPlayingSafe()) firstPlayer?.pause() else firstPlayer?.start()
                binding?.playPause1?.toggle()
            }
        }
        binding!!.playPause2.setSafeOnClickListener {
            if (isSecondPlayerPrepared) {
                if (secondPlayer.isPlayingSafe()) secondPlayer?.pause() else secondPlayer?.start()
                binding?.playPause2?.toggle()
            }
        }
        binding!!.chipRecord.setSafeOnClickListener {
            startRecordingFlow()
        }
        // Shows or hides the audioLLd section each time it is tapped.
        binding!!.ytLly.setSafeOnClickListener {
            binding?.let { it.audioLLd.isVisible = !it.audioLLd.isVisible }
        }
        // Listens on this entry's saved state, so a later screen that writes true under
        // "AUDIO_UPLOAD" closes this one when the user returns; null or false is ignored.
        findNavController()
            .currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("AUDIO_UPLOAD")
            ?.observe(viewLifecycleOwner) { uploaded ->
                if (uploaded == true) findNavController().popBackStack()
            }
    }

    /**
     * Without permission, it requests RECORD_AUDIO under code 52 with a rationale, and the grant
     * callback calls this method again. With permission, it pauses any playing sample and flips
     * that button so the icon matches. It navigates only while this fragment is the current
     * destination, so a repeated tap or a late grant cannot navigate twice.
     */
    fun startRecordingFlow() {
        val permissionGranted = requireContext().hasRecordAudioPermission()
        if (!permissionGranted) {
            EasyPermissions.requestPermissions(
                this@AudioIntroductionFragment,
                PermissionRequest.Builder(requireContext())
                    .code(52)
                    .perms(arrayOf(Manifest.permission.RECORD_AUDIO))
                    .rationale(R.string.audio_rationale)
                    .positiveButtonText(R.string.rationale_ask_ok)
                    .negativeButtonText(R.string.cancel)
                    .build()
            )
        } else {
            if (firstPlayer.isPlayingSafe()) {
                firstPlayer?.pause()
                binding!!.playPause1.toggle()
            }
            if (secondPlayer.isPlayingSafe()) {
                secondPlayer?.pause()
                binding!!.playPause2.toggle()
            }
            val currentDestination = findNavController().currentDestination
            if (currentDestination?.id == R.id.audioIntroductionFragment2) {
                findNavController()
                    .navigate(
                        R.id.action_audioIntroductionFragment2_to_audioRecordingPage,
                        bundleOf(
                            "source" to source
                        ),
                        null
                    )
            }
        }
    }

    /**
     * Stops the chip animation and pauses any playing sample, resetting its button, before the
     * superclass pause. onResume restarts the animation.
     */
    override fun onPause() {
        binding!!.chipRecord.cancelAnimation()
        if (firstPlayer.isPlayingSafe()) {
            binding!!.playPause1.reset()
            firstPlayer?.pause()
        }
        if (secondPlayer.isPlayingSafe()) {
            binding!!.playPause2.reset()
            secondPlayer?.pause()
        }
        super.onPause()
    }

    /** Both samples are ready: the loading popup closes. */
    fun onPlayersPrepared() = cancelTimer()

    companion object {
        private val TAG: String = AudioRecordingInfoFragment::class.java.simpleName
    }
}
