/*
 * Click listener that mutes (mode 0) or unmutes (any other mode) the helper's media player, then
 * swaps which of the two icons is visible.
 */
package inapp.nudge.view

import android.view.View
import android.widget.ImageView

internal class MuteToggleClickListener(
    private val helper: NudgesViewEngineHelper,
    private val muteButton: ImageView,
    private val unmuteButton: ImageView,
    private val mode: Int // 0: mute, 1: unmute
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                helper.setMuted(true)
                // When muted, the mute icon hides and the unmute icon shows, so the visible icon
                // is always the one that reverses the current state.
                NudgesViewEngineHelper.setMuteIcons(true, muteButton, unmuteButton)
            }
            else -> {
                helper.setMuted(false)
                NudgesViewEngineHelper.setMuteIcons(false, muteButton, unmuteButton)
            }
        }
    }
}
