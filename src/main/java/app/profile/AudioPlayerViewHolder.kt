/*
 * Binds the profile's audio-introduction row, showing player controls in innerLayout when a stored
 * audio URL exists and the topLayout alternative otherwise. Player state lives on the
 * ProfileAdapter rather than the holder: time text, seek position, duration and several flags. A
 * recycled or re-bound row therefore restores the player from the adapter. The first bind with
 * audio resets that state and asks audioPlayerHandler to prepare playback. Later binds consume the
 * one-shot flags isPrepared and needsPlayPauseReset to enable play, extend the slider range and
 * morph the button.
 */
package app.profile

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ProfileAudioBinding as ExperienceFormBinding
import app.config.AppPreferences
import app.util2.hideView
import app.util2.logWithTag
import app.util2.showView
import viewutils.setOnSafeClickListener as setClickHandler
import com.google.android.material.slider.Slider
import com.lanletra.jobs.utils.custom.playpause.PlayPauseMorphView

class AudioPlayerViewHolder(
    val viewModel: ProfileAdapter,
    val binding: ExperienceFormBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        val ctx = binding.root.context
        // A null URL and an empty one both count as no audio, so both lead to the else branch that
        // shows topLayout.
        val hasAudio = AppPreferences.getAudioUrl()?.isNotEmpty() == true
        val timeDisplay = binding.monthsField as TextView
        val seekBar = binding.ivAction as Slider
        val playButton = binding.ivTrash as PlayPauseMorphView
        if (hasAudio) {
            logWithTag(viewModel.isAudioPlayerInitialized.toString(), "AABBCC_isAudioPlayerInitialized")
            binding.innerLayout.showView()
            binding.topLayout.hideView()
            // First bind with an audio intro: reset the player UI and prepare the player
            if (!viewModel.isAudioPlayerInitialized) {
                // The flag is set first so later binds skip this reset.
                viewModel.isAudioPlayerInitialized = true
                timeDisplay.text = "00:00"
                seekBar.valueFrom = 0f
                seekBar.value = 0f
                seekBar.valueTo = 100f
                // Play stays disabled after this reset until a later bind sees isPrepared set on
                // the adapter.
                playButton.isEnabled = false
                viewModel.audioTime = "00:00"
                viewModel.seekValue = 0f
                viewModel.audioPlayerHandler?.prepareAudioPlayer()
            } else {
                // The player's length arrives once it is prepared; until then play stays off.
                playButton.isEnabled = viewModel.useAudioDuration
            }
        } else {
            binding.innerLayout.hideView()
            binding.topLayout.showView()
        }
        logWithTag(viewModel.seekValue.toString(), "AABBCC_seekbar_Value")
        logWithTag(seekBar.valueTo.toString(), "AABBCC_bindingValueTo")
        logWithTag(viewModel.isPrepared.toString(), "AABBCC_isPrepared")
        logWithTag(playButton.isEnabled.toString(), "AABBCC_playButtonEnabled")
        timeDisplay.text = viewModel.audioTime
        // The saved position is applied only when it fits the slider's current upper bound. For
        // example, a saved 120 with valueTo still at 100 is skipped, and the slider keeps its old
        // value.
        if (viewModel.seekValue <= seekBar.valueTo) {
            seekBar.value = viewModel.seekValue
        }
        if (viewModel.useAudioDuration) seekBar.valueTo = viewModel.audioDuration
        // isPrepared is cleared as it is read, so enabling play and setting the range to
        // audioDuration happen once per preparation.
        if (viewModel.isPrepared) {
            viewModel.isPrepared = false
            playButton.isEnabled = true
            seekBar.valueTo = viewModel.audioDuration
            logWithTag(seekBar.valueTo.toString(), "AABBCC_Ab_huaVAL_update_prepare")
        }
        // This uses the same consume-and-clear pattern, so the button morphs to pause once per
        // request.
        if (viewModel.needsPlayPauseReset) {
            viewModel.needsPlayPauseReset = false
            playButton.morphToPause()
        }
        // Handlers are rebuilt on every bind, and the number passed to each one selects its
        // action. Index 3 on errorText asks audioDeleteHandler to confirm removal.
        binding.yearsField.setClickHandler(ProfileClickHandler(ctx, viewModel, 1))
        binding.checkBox.setClickHandler(ProfileClickHandler(ctx, viewModel, 2))
        binding.errorText.setClickHandler(ViewClickHandler(viewModel, 3))
        playButton.setClickHandler(PlayPauseClickHandler(this, viewModel, 1))
    }
}
