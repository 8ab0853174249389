package inapp.nudge.view

import display.DisplaySize

/** The log lines of a video nudge's resize step: [kind] 0 its start, 1 its end. */
internal class ResizeLogTask(
    private val helper: NudgesViewEngineHelper,
    private val fraction: Float,
    private val displaySize: DisplaySize,
    private val kind: Int
) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "${helper.tag} onAnimationUpdate() : $displaySize fraction: $fraction"
        else -> "${helper.tag} onAnimationUpdate() : $displaySize resized at fraction: $fraction"
    }
}

/** The log line of the size a video nudge's resize step sets. */
internal class SizeLogTask(
    private val helper: NudgesViewEngineHelper,
    private val width: Int,
    private val height: Int,
    private val kind: Int
) : () -> String {
    override fun invoke(): String = "${helper.tag} onAnimationUpdate() : width: $width, height: $height"
}
