package app.profile

import android.view.View

class PlayPauseClickHandler(
    val holder: AudioPlayerViewHolder,
    val viewModel: ProfileAdapter,
    val index: Int,
) : (View) -> Unit {

    override fun invoke(v: View) {
        // Disable the button until playback state has been updated
        holder.binding.ivTrash.isEnabled = false
        // When audioPlaybackHandler is null, the click only leaves ivTrash disabled.
        viewModel.audioPlaybackHandler?.toggleAudioPlayback()
    }
}
