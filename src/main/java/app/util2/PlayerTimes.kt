package app.util2

import android.media.MediaPlayer

/** This player's position in whole seconds; 0 without a player. */
fun MediaPlayer?.playbackPosition(): Int = (this?.currentPosition ?: 0) / 1000

/** The length of this player's media as mm:ss (hh:mm:ss from an hour); 00:00 without a player. */
fun MediaPlayer?.formatDuration(): String = formatTimeHms((this?.duration ?: 0) / 1000)

/** The length of this player's media in seconds. */
fun MediaPlayer.playbackDuration(): Float = duration / 1000f
