package app.media

import android.media.MediaPlayer
import app.util2.formatTimeHms

/** [player]'s position in whole seconds; 0 without a player. */
fun playerPosition(player: MediaPlayer?): Int = (player?.currentPosition ?: 0) / 1000

/** [player]'s position as mm:ss; 00:00 without a player. */
fun formatPlayerTime(player: MediaPlayer?): String = formatTime(player)

/** [seconds] as mm:ss (hh:mm:ss from an hour); 00:00 for none. */
fun formatPlayerTime(seconds: Int?): String = formatTimeHms(seconds ?: 0)
