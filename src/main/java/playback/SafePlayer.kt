package playback

import android.media.MediaPlayer

/** Whether this player plays now; false for no player, or one in a state that refuses the question. */
fun MediaPlayer?.isPlayingSafe(): Boolean = try {
    this?.isPlaying == true
} catch (e: IllegalStateException) {
    false
}
