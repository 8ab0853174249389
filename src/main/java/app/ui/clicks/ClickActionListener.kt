package app.ui.clicks

import inapp.nudge.view.ViewEngine
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.data.network.responsebody.LearnVideoReco
import com.lanletra.jobs.ui.talrara.jobdescription.PostCallFeedbackBottomSheet
import com.lanletra.jobs.ui.learn.FullscreenVideoFragment
import app.util.EventParams
import app.util.trackEvent
import app.models.AnalyticsEvent
import app.ui.feedback.ActionLambda
/* another version's reason list (kind 1, block-commented below)
import app.dialog.ReasonAdapter
import app.dialog.ReasonViewHolder
*/
import app.util2.formatLikeCount
import app.util2.hideView
import app.util2.loadImageInto
/* renamed MoEngage classes of the native view engine's action click (the last kind, block-commented below)
import rh.Action
import app.sdk.AssetExperienceItem
*/
import jobdetails.ReportCallFeedbackSheet
import app.inapp2.ControllerWidgetCreator

/**
 * [View.OnClickListener] that runs one of several click handlers, chosen by [type].
 */
class ClickActionListener(
    private val type: Int,
    private val target: Any,
    private val argument: Any,
) : View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked
     */
    override fun onClick(view: View) {
        // Each type fixes the classes that target and argument are cast to. A mismatch throws
        // ClassCastException.
        when (type) {
            /* Kinds 0 and 1 need another version's click task (ClickViewTask) and reason list (app.dialog.ReasonAdapter), not in the tree
            0 -> {
                val task: ViewTask = target as ClickViewTask
                val listener = argument as View.OnClickListener
                listener.onClick(view)
                // The state is set only after the wrapped listener has returned.
                task.setState(1)
            }
            1 -> {
                val adapter = target as ReasonAdapter
                val holder = argument as ReasonViewHolder
                // The previously selected row is refreshed before the selection moves, so it
                // redraws with the old position's state.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = holder.absoluteAdapterPosition
                val binding = holder.binding
                (binding.d as RadioButton).isChecked = true
                (binding.d as RadioButton).setBackgroundResource(R.drawable.background_radio_green)
                // This reports the reason at the newly selected position.
                adapter.onReasonSelected(adapter.reasons[holder.absoluteAdapterPosition].value)
            }
            */
            2 -> {
                val sheet = target as PostCallFeedbackBottomSheet
                val chip = argument as Chip
                // The selection is cleared to -1 before the programmatic chip click runs.
                sheet.selectedChipIndex = -1
                chip.performClick()
            }
            3 -> {
                val sheet = target as ReportCallFeedbackSheet
                val chip = argument as Chip
                sheet.selectedOption = -1
                chip.performClick()
            }
            /* Kind 4 is another version's full-screen learn player (its view binding, learnFeedItem and recommendations);
               the last kind is the MoEngage native view engine's action click, on renamed SDK classes not among the stand-ins
            4 -> {
                val fragment = target as FullscreenVideoFragment
                val reco = argument as LearnVideoReco
                // The autoplay flag is consumed once. Later clicks are tracked as manual clicks
                // until it is set again.
                if (fragment.isAutoplayTriggered) {
                    fragment.trackEvent(
                        AnalyticsEvent.NEXT_RECOMM_AUTOPLAY,
                        EventParams.of(
                            "content_id" to fragment.learnFeedItem.id,
                            "recomm_video_id" to reco.id,
                        ),
                    )
                    fragment.isAutoplayTriggered = false
                } else {
                    fragment.trackEvent(
                        AnalyticsEvent.NEXT_RECOMM_VIDEO_CLICKED,
                        EventParams.of(
                            "content_id" to fragment.learnFeedItem.id,
                            "recomm_video_id" to reco.id,
                        ),
                    )
                }
                val item = LearnFeedItem(
                    id = reco.id,
                    isLiked = reco.isLiked,
                    isSaved = reco.isSaved,
                    isPortrait = reco.isPortrait,
                    thumbnailUrl = reco.thumbnailUrl,
                    isFeatured = reco.isFeatured,
                    title = reco.title,
                    tags = reco.tags,
                    duration = reco.duration,
                )
                val videoId = reco.youtubeId
                // Without a youtubeId only the analytics event fires and the screen is left
                // unchanged.
                if (videoId != null) {
                    fragment.prepareForNextVideo()
                    // learnFeedItem is replaced before the lines below read the title, flags, like
                    // count and thumbnail from it.
                    fragment.learnFeedItem = item
                    fragment.youTubePlayer?.loadVideo(videoId, 0.0f)
                    fragment.updateControls()
                    fragment.viewBinding!!.titleText.text = fragment.learnFeedItem.title
                    // Only an explicit false shows the unliked icon. A null value gets the liked
                    // icon.
                    if (fragment.learnFeedItem.isLiked == false) {
                        fragment.viewBinding!!.likeButton.setImageResource(R.drawable.ic_unlike_full_screen)
                    } else {
                        fragment.viewBinding!!.likeButton.setImageResource(R.drawable.ic_like_full_screen)
                    }
                    if (fragment.learnFeedItem.isSaved == false) {
                        fragment.viewBinding!!.saveButton.setImageResource(R.drawable.ic_unsave_full_screen)
                    } else {
                        fragment.viewBinding!!.saveButton.setImageResource(R.drawable.ic_save_full_screen)
                    }
                    // Only an explicit true takes the portrait layout. One constraint field gets
                    // the player container and the other gets -1, swapped between the two
                    // branches.
                    if (fragment.learnFeedItem.isPortrait == true) {
                        val params = fragment.viewBinding!!.infoLayout.layoutParams as ConstraintLayout.LayoutParams
                        params.k = fragment.viewBinding!!.playerContainer.id
                        params.l = -1
                        fragment.viewBinding!!.infoLayout.layoutParams = params
                        fragment.viewBinding!!.youtubePlayerView.matchParent()
                    } else {
                        val params = fragment.viewBinding!!.infoLayout.layoutParams as ConstraintLayout.LayoutParams
                        params.l = fragment.viewBinding!!.playerContainer.id
                        params.k = -1
                        fragment.viewBinding!!.infoLayout.layoutParams = params
                        fragment.viewBinding!!.youtubePlayerView.wrapContent()
                    }
                    fragment.viewBinding!!.likeCountText.text = formatLikeCount(fragment.learnFeedItem.likeCount)
                    fragment.viewBinding!!.upNextCard.root.hideView()
                    fragment.viewBinding!!.recommendationLayout.hideView()
                    fragment.viewBinding!!.thumbnailReplay.loadImageInto(
                        fragment.learnFeedItem.thumbnailUrl,
                        ActionLambda.EMPTY,
                    )
                    fragment.viewBinding!!.videoReplayLayout.hideView()
                    // Both completion flags are reset so completion of the new video is tracked
                    // again.
                    fragment.isVideoCompleted = false
                    fragment.isCompletionTracked = false
                    fragment.trackEvent(
                        AnalyticsEvent.LEARN_VIDEO_VISIBLE,
                        EventParams.of(
                            "source" to fragment.sourceName(),
                            "content_id" to fragment.learnFeedItem.id,
                        ),
                    )
                }
            }
            else -> {
                val engine = target as ViewEngine
                @Suppress("UNCHECKED_CAST")
                val actions = argument as List<Action>
                val assetItem: AssetExperienceItem = engine.assetItem
                // One creator handles every action in the list.
                val creator = ControllerWidgetCreator(engine.context, assetItem)
                // Actions run in list order, and each is logged before it runs. An empty list does
                // nothing.
                for (action in actions) {
                    assetItem.logger.log(androidx.activity.e_2(action, 2))
                    creator.handleAction(engine.rootView, engine.payload, action)
                }
            }
            */
        }
    }
}
