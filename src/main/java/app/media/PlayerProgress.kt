package app.media

import android.media.MediaPlayer
import playback.isPlayingSafe

/** Whether [player] plays now; false for no player or one in a state that refuses the question. */
fun isPlayerPlaying(player: MediaPlayer?): Boolean = player.isPlayingSafe()

/** The length of [player]'s media in milliseconds. */
fun getDuration(player: MediaPlayer): Int = player.duration

/** [player]'s position in milliseconds; 0 without a player. */
fun getCurrentPosition(player: MediaPlayer?): Float = player?.currentPosition?.toFloat() ?: 0f

/** [player]'s position as mm:ss; 00:00 without a player. */
fun formatTime(player: MediaPlayer?): String {
    val seconds = (player?.currentPosition ?: 0) / 1000
    return String.format("%02d:%02d", seconds / 60, seconds % 60)
}
