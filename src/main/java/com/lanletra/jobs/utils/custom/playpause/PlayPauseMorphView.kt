package com.lanletra.jobs.utils.custom.playpause

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.lanletra.jobs.R

/**
 * A play/pause button: it shows the play icon while [isPlaying] is false and the pause icon while
 * it is true; [toggle] switches between the two.
 */
class PlayPauseMorphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    var isPlaying = false

    val isShowingPlay: Boolean get() = !isPlaying

    /** Runs from the pause icon to the play icon when started. */
    val pauseToPlayDrawable: AnimationDrawable? = AnimationDrawable().apply {
        ContextCompat.getDrawable(context, R.drawable.ic_audio_pause)?.let { addFrame(it, 1) }
        ContextCompat.getDrawable(context, R.drawable.ic_audio_play)?.let { addFrame(it, 1) }
        isOneShot = true
    }

    /** Runs from the play icon to the pause icon when started. */
    val toPauseDrawable: AnimationDrawable? = AnimationDrawable().apply {
        ContextCompat.getDrawable(context, R.drawable.ic_audio_play)?.let { addFrame(it, 1) }
        ContextCompat.getDrawable(context, R.drawable.ic_audio_pause)?.let { addFrame(it, 1) }
        isOneShot = true
    }

    /** Whether the play icon shows; set by a caller that draws the icon itself. */
    var showingPlay: Boolean
        get() = !isPlaying
        set(value) { isPlaying = !value }

    init {
        showPlay()
        setOnClickListener(null)
    }

    fun toggle() {
        if (isPlaying) showPlay() else showPause()
    }

    fun reset() = showPlay()

    fun showPlay() {
        isPlaying = false
        setImageResource(R.drawable.ic_audio_play)
    }

    /** The face of a paused player: play. */
    fun morphToPause() = showPlay()

    fun showPause() {
        isPlaying = true
        setImageResource(R.drawable.ic_audio_pause)
    }
}
