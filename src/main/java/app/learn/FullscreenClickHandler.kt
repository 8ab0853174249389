/*
 * Handles taps on the fullscreen video screen's controls, one instance per control, with the
 * constructor's kind choosing which action runs against the wrapped fragment. Every branch reads
 * and changes the fragment's current item, its binding views and its shared view model directly,
 * so the binding must be non-null when a tap arrives. Like and bookmark check connectivity first
 * and only show a toast when offline. Replay restarts the player and swaps the end-of-video
 * layouts back to the video.
 */
package app.learn

import android.view.View
import app.models.AnalyticsEvent
import app.navigation.NavigationUtils
import app.util.EventParams
import app.util.trackEvent
import app.util2.formatLikeCount
import app.util2.hideView
import app.util2.showTextToast
import app.util2.showView
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.learn.FullscreenVideoFragment

// kind selects the action: 0 back, 1 share, 2 like, 3 replay, otherwise bookmark
class FullscreenClickHandler(
    private val fragment: FullscreenVideoFragment,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (this.kind) {
            0 -> {
                val videoBackBtnPress = AnalyticsEvent.VIDEO_BACK_BTN_PRESS
                // The back event carries the screen source and the item's content id, and the
                // screen is popped only after the event has been sent.
                var eventParams = arrayOf(Pair("source", fragment.source), Pair("content_id", fragment.item.contentId))
                fragment.trackEvent(videoBackBtnPress, EventParams.bundleOf(*eventParams), false)
                NavigationUtils.navController(fragment).popBackStack()
            }

            1 -> {
                FullscreenVideoFragment.logEvent(fragment, "SHARE", fragment.item.contentId, false)
            }

            2 -> {
                if (!fragment.utils.isConnected()) {
                    fragment.context?.showTextToast(
                        fragment.getString(
                            R.string.check_your_internet
                        )
                    )
                    // Returning here leaves the liked flag, the icon and the count unchanged while
                    // offline.
                    return
                }
                // Only true counts as liked, so a null isLiked takes the like branch.
                if (fragment.item.isLiked == true) {
                    // Unlike sends the event with false, switches to the unliked drawable and
                    // lowers the count by one, reading a null count as 0, so a count of 5 becomes
                    // 4.
                    FullscreenVideoFragment.logEvent(
                        fragment,
                        "LIKED",
                        fragment.item.contentId,
                        false
                    )
                    fragment.item.isLiked = false
                    fragment.binding!!.closeIcon.setImageResource(R.drawable.ic_unlike_full_screen)
                    // The view model receives the item after its liked flag flips but before the
                    // count below changes.
                    fragment.sharedViewModel.updateItem(fragment.item)
                    fragment.item.likes = (fragment.item.likes ?: 0L) - 1
                    fragment.binding!!.durationText.setText(
                        formatLikeCount(
                            fragment.item.likes
                        )
                    )
                } else {
                    // Like mirrors the branch above with true and the liked drawable, and a null
                    // count becomes 1.
                    FullscreenVideoFragment.logEvent(
                        fragment,
                        "LIKED",
                        fragment.item.contentId,
                        true
                    )
                    fragment.item.isLiked = true
                    fragment.binding!!.closeIcon.setImageResource(R.drawable.ic_like_full_screen)
                    fragment.sharedViewModel.updateItem(fragment.item)
                    fragment.item.likes = (fragment.item.likes ?: 0L) + 1
                    fragment.binding!!.durationText.setText(
                        formatLikeCount(
                            fragment.item.likes
                        )
                    )
                }
            }

            3 -> {
                // Any pending job is cancelled before the replay starts.
                fragment.pendingJob?.cancel()
                // Without a media value the tap stops after that cancel, and the layouts stay as
                // they were.
                val url = fragment.item.media ?: return
                // Playback restarts from 0 seconds, and the playing and ended flags are cleared
                // only after the layouts switch back to the video.
                fragment.youTubePlayer?.loadVideo(url, 0.0f)
                fragment.resetPlayer()
                fragment.binding!!.recommendationLayout.hideView()
                fragment.binding!!.videoLayout.showView()
                fragment.binding!!.videoReplayLayout.hideView()
                fragment.isPlaying = false
                fragment.isEnded = false
            }

            else -> {
                if (!fragment.utils.isConnected()) {
                    fragment.context?.showTextToast(
                        fragment.getString(
                            R.string.check_your_internet
                        )
                    )
                    return
                }
                // Only true counts as saved, so a null isSaved takes the save branch.
                if (fragment.item.isSaved != true) {
                    FullscreenVideoFragment.logEvent(
                        fragment,
                        "BOOKMARK",
                        fragment.item.contentId,
                        true
                    )
                    fragment.item.isSaved = true
                    fragment.binding!!.muteIcon.setImageResource(R.drawable.ic_save_full_screen)
                } else {
                    FullscreenVideoFragment.logEvent(
                        fragment,
                        "BOOKMARK",
                        fragment.item.contentId,
                        false
                    )
                    fragment.item.isSaved = false
                    fragment.binding!!.muteIcon.setImageResource(R.drawable.ic_unsave_full_screen)
                }
                // Both outcomes push the updated item to the shared view model once per tap.
                fragment.sharedViewModel.updateItem(fragment.item)
            }
        }
    }
}
