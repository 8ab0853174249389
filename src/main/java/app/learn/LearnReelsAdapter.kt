/*
 * Feeds a paged list of learn feed items into full-screen video pages; only items whose
 * contentType is "VIDEO" get a view type, and any other type throws. onCreateViewHolder inflates
 * the reel layout and builds its binding by looking up each child view. onBindViewHolder then
 * records the view's position, registers the view with the impression tracker, fills the binding
 * from the item and attaches fresh player and fullscreen listeners. Those listeners share per-bind
 * mutable Ref cells. Each holder keeps the listeners it was given so that its next bind can detach
 * them first.
 */
package app.learn

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import com.lanletra.jobs.data.network.responsebody.SwipeVideoData
import com.lanletra.jobs.data.network.responsebody.TabsList
import com.lanletra.jobs.data.network.responsebody.LearnTabItem
/* The reels' custom player UI is not served (see onBindViewHolder).
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController
*/
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import app.bindings.ItemSeekhoReelBinding
import app.bindings.RecommendViewBinding
import com.lanletra.jobs.databinding.NextVideoCardBinding
import app.config.ImpressionTracker
import app.views.setDebouncedClickListener as setDebouncedClick
import views.setSafeOnClickListener as setSingleClick
import app.util2.formatLikeCount
import app.util2.hideView
import app.util2.logDebug
import app.util2.showView
import helpers.StringUtils

import androidx.viewbinding.ViewBindings
import androidx.paging.PagingDataAdapter

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.WeakHashMap

import kotlin.jvm.internal.Ref

/**
 * hostActivity may be null and is used only to build the impression tracker. Items are compared
 * with LearnFeedItemDiff when new paging data is submitted.
 */
class LearnReelsAdapter(hostActivity: FragmentActivity?, 
    val lifecycle: Lifecycle
) : PagingDataAdapter<LearnFeedItem, RecyclerView.ViewHolder>(LearnFeedItemDiff) {

    var onBackPressed: (() -> Unit)? = null
    var playbackHelper: ReelActionTracker? = null
    var onItemClick: ((LearnFeedItem) -> Unit)? = null
    var onPageChanged: ((Int, Int) -> Unit)? = null
    var onItemSelected: ((Int) -> Unit)? = null
    var onRetryClick: (() -> Unit)? = null
    var onShareClick: ((LearnTabItem) -> Unit)? = null
    var currentVideoId: String? = null
    var isFullscreen: Boolean = false
    /**
     * Per-video state keyed by contentId, kept in insertion order. onBindViewHolder fills it once
     * per id on first bind and never adds an item whose contentId is null.
     */
    val videoDataById = LinkedHashMap<Int?, SwipeVideoData>()
    /**
     * Starts at construction time, not at the first bind.
     */
    var lastUpdateTime: Long = System.currentTimeMillis()
    var lastPosition: Int? = 0
    val itemCache = LinkedHashMap<Int, LearnFeedItem>()
    var tabsList = TabsList()
    /**
     * Built with the possibly null hostActivity; every view bound by onBindViewHolder is passed to
     * its track call.
     */
    val visibilityTracker = ImpressionTracker(hostActivity)
    /**
     * Maps each bound item view to the adapter position it was last bound at. Weak keys let views
     * the RecyclerView drops be collected without clearing the map.
     */
    val holderPositions = WeakHashMap<View, Int>()
    val pendingItems = ArrayList<LearnFeedItem>()

    /**
     * Indexes the items of the current snapshot and returns null outside them: with three items,
     * both i = 3 and i = -1 give null. Unlike getItem, reading the snapshot does not signal the
     * pager to load around the index.
     */
    fun getItemOrNull(i: Int): LearnFeedItem? {
        return if (i > -1 && i < snapshot().items.size) {
            snapshot().items[i]
        } else {
            null
        }
    }

    /**
     * Only video items have a layout, so any other contentType, or a null item such as an unloaded
     * placeholder, throws instead of returning a type.
     */
    override fun getItemViewType(i: Int): Int {
        val learnFeedItem = getItem(i)
        return if (learnFeedItem?.contentType == "VIDEO") {
            0
        } else {
            throw RuntimeException("illegal view")
        }
    }

    /**
     * Icons and layout constraints are set in both branches of each choice, so a recycled holder
     * does not keep the previous item's icons or constraints.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recorded before anything can return, so a position whose item is not loaded yet is still
        // mapped.
        holderPositions[holder.itemView] = position
        val view = holder.itemView
 
        visibilityTracker.track(view)

        val itemViewType = holder.itemViewType

        if (itemViewType == 0) {
            // With a null item the holder keeps whatever it showed last.
            val learnFeedItem = getItem(position) ?: return

            val videoViewHolder = holder as FullscreenVideoViewHolder

            logDebug("learn tab item -> ${videoViewHolder.absoluteAdapterPosition} and title => ${learnFeedItem.headerTxt}")
            val adapter = videoViewHolder.adapter
            // Seeds per-video state only once per id, so later binds of the same contentId reuse
            // the existing SwipeVideoData instead of replacing it.
            if (!adapter.videoDataById.containsKey(learnFeedItem.contentId) && learnFeedItem.contentId != null) {
                adapter.videoDataById[learnFeedItem.contentId] = SwipeVideoData(learnFeedItem)
            }

            // Fresh mutable cells for each bind, shared by reference with the listeners below so
            // those listeners read and write the same values across callbacks. isReel is fixed
            // here from isVerticalVideo, where null counts as false.
            val intRef = Ref.IntRef()
            val monthHolder = Ref.ObjectRef<Any?>()
            val intRef2 = Ref.IntRef()
            val isReel = Ref.BooleanRef()
            isReel.element = (learnFeedItem.isVerticalVideo == true)

            val binding = videoViewHolder.binding

            // The like count is formatted before display, and both the icon and the count are made
            // visible on every bind.
            binding.likeText.setText(formatLikeCount(learnFeedItem.likes))
            binding.likeIV.showView()
            binding.likeText.showView()

            /*set watchtime list from entire feed item to individual felitems*/
            if(!adapter.videoDataById.containsKey(learnFeedItem.contentId) ){
                if((learnFeedItem.watchTimeArray?.size ?: 0) > 0 && (learnFeedItem.contentId != null))
                {
                    adapter.videoDataById[learnFeedItem.contentId]?.learnFeedItem?.watchTimeArray = learnFeedItem.watchTimeArray
                }
            }

            // Another per-bind cell, handed only to the player listener.
            val overlayDelayJob2 = Ref.ObjectRef<Any?>()

            // Only adapter position 0 leaves the recommendation layout as it is; nothing here
            // shows it again.
            if ((videoViewHolder.absoluteAdapterPosition != 0)) {
                binding.recommendationLayout.hideView()
            }

            val fullscreenVideoPlayer = videoViewHolder.player
            val youTubePlayerView = binding.fullscreenContent

            // The custom player UI (an app-changed DefaultPlayerUiController of the custom-ui library) is not served.
            /*
            // The custom player UI is built only when the holder has a player.
            if (fullscreenVideoPlayer != null) {
                val headerTxt = learnFeedItem.headerTxt ?: ""
                val defaultPlayerUiController =
                    DefaultPlayerUiController(youTubePlayerView, fullscreenVideoPlayer, headerTxt)

                // Both branches hide the layout's title and logo and show the title in the player
                // UI. Only the horizontal branch also writes the text into titleTV.
                if (learnFeedItem.isVerticalVideo == true) {
                    defaultPlayerUiController.setVideoTitle(learnFeedItem.headerTxt ?: "")
                    (binding.titleTV).hideView()
                    (binding.imageLogo).hideView()
                    defaultPlayerUiController.showLanleTraLogo(true)
                    logDebug("title -> ${learnFeedItem.headerTxt}")
                } else {
                    binding.titleTV.setText(learnFeedItem.headerTxt)
                    defaultPlayerUiController.setVideoTitle(learnFeedItem.headerTxt ?: "")
                    (binding.titleTV).hideView()
                    (binding.imageLogo).hideView()
                    defaultPlayerUiController.showLanleTraLogo(true)
                    logDebug("title -> ${learnFeedItem.headerTxt}")
                }
                defaultPlayerUiController.showYouTubeButton(false)

                val rootView = defaultPlayerUiController.rootView.root
                youTubePlayerView.setCustomPlayerUi(rootView)
            }

            */

            // A recycled holder's view still holds the listeners of the item it showed before.
            videoViewHolder.playerListener?.let { youTubePlayerView.removeYouTubePlayerListener(it) }
            videoViewHolder.fullscreenListener?.let { youTubePlayerView.removeFullscreenListener(it) }
            // The new listener is stored on the holder so that the holder's next bind removes
            // exactly this instance.
            youTubePlayerView.addYouTubePlayerListener(
                ReelPlayerListener(
                    videoViewHolder.adapter,
                    learnFeedItem,
                    videoViewHolder,
                    isReel,
                    overlayDelayJob2,
                    intRef,
                    monthHolder,
                    intRef2
                ).also { videoViewHolder.playerListener = it }
            )

            // Receives the same isReel cell as the player listener, so both listeners read one
            // orientation flag.
            youTubePlayerView.addFullscreenListener(ReelFullscreenListener(videoViewHolder, isReel).also { videoViewHolder.fullscreenListener = it })

            // A vertical video anchors the video layout's bottom to the top of helpfulIV and fills
            // the space. A horizontal one aligns the two bottoms and wraps. Each branch sets the
            // opposite constraint to -1 (unset), because a recycled holder may still carry the
            // other orientation's constraint.
            if (learnFeedItem.isVerticalVideo == true) {
                (binding.videoLayout).layoutParams = (binding.videoLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = binding.helpfulIV.id
                    bottomToBottom = -1
                }
                youTubePlayerView.matchParent()
            } else {

                (binding.videoLayout).layoutParams = (binding.videoLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToBottom = binding.helpfulIV.id
                    bottomToTop = -1
                }
                youTubePlayerView.wrapContent()
            }

            binding.shareIV.showView()
            binding.ShareImg.showView()
            binding.saveIV.showView()
            binding.SaveText.showView()

            // Only an explicit false shows the unliked icon; true and null both show the liked
            // one.
            if (learnFeedItem.isLiked == false){
                binding.likeIV.setImageResource(R.drawable.ic_unlike_full_screen)
            }

            else{
                binding.likeIV.setImageResource(R.drawable.ic_like_full_screen)
            }

            // This click and the ones below are debounced to 1000 ms. The three
            // FeedItemClickListener calls pass their arguments in different orders and so reach
            // different constructors.
            binding.helpfulIV.setDebouncedClick(1000, FeedItemClickListener(learnFeedItem, adapter, videoViewHolder))

            binding.whatsAppIV.setDebouncedClick(1000, ClickAction(5, learnFeedItem, adapter))

            // This check is the reverse of the like check: only an explicit true shows the saved
            // icon, so null shows the unsaved one.
            if (learnFeedItem.isSaved == true) {
                binding.saveIV.setImageResource(R.drawable.ic_save_full_screen)
            } else {
                binding.saveIV.setImageResource(R.drawable.ic_unsave_full_screen)
            }

            binding.saveFullscr.setDebouncedClick(1000, FeedItemClickListener(learnFeedItem, videoViewHolder, adapter))

            // The back button uses the single-click helper rather than the 1000 ms debounce.
            binding.backButton.setSingleClick(FeedItemClickListener(videoViewHolder, learnFeedItem, adapter))
        }
    }

    /**
     * Accepts only view type 0, which getItemViewType returns for video items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != 0) {
            throw RuntimeException("Undefined View")
        }
        val view = StringUtils.inflateLayout(parent, R.layout.item_seekho_reel, parent, false, "inflate(...)")
        // id reported when a required child view is missing from the layout
        var missingId = R.id.SaveText
        // Each lookup first moves missingId to the id it is about to check. When a view is absent,
        // return@run leaves the block with missingId naming the first missing view. If every view
        // is found, the return inside run exits onCreateViewHolder itself with the new holder.
        run {
            val saveText = ViewBindings.findChildViewById<View>(view, R.id.SaveText) as TextView? ?: return@run
            missingId = R.id.ShareImg
            val shareImg = ViewBindings.findChildViewById<View>(view, R.id.ShareImg) as TextView? ?: return@run
            missingId = R.id.backButton
            val backButton = ViewBindings.findChildViewById<View>(view, R.id.backButton) as ImageView? ?: return@run
            missingId = R.id.dash_line
            val dashLine = ViewBindings.findChildViewById<View>(view, R.id.dash_line) ?: return@run
            missingId = R.id.fullscreen_content
            val fullscreenContent = ViewBindings.findChildViewById<View>(view, R.id.fullscreen_content) as YouTubePlayerView? ?: return@run
            missingId = R.id.helpfulIV
            val helpfulIV = ViewBindings.findChildViewById<View>(view, R.id.helpfulIV) as ConstraintLayout? ?: return@run
            missingId = R.id.imageLogo
            val imageLogo = ViewBindings.findChildViewById<View>(view, R.id.imageLogo) as ImageView? ?: return@run
            missingId = R.id.likeIV
            val likeIV = ViewBindings.findChildViewById<View>(view, R.id.likeIV) as ImageView? ?: return@run
            missingId = R.id.likeText
            val likeText = ViewBindings.findChildViewById<View>(view, R.id.likeText) as TextView? ?: return@run
            missingId = R.id.nextVideoCard
            val nextVideoCardView = ViewBindings.findChildViewById<View>(view, R.id.nextVideoCard) ?: return@run
            // The next-video card and the recommend view are bound into their own binding classes
            // before being passed on.
            val nextVideoCard = NextVideoCardBinding.bind(nextVideoCardView)
            missingId = R.id.recommendView
            val recommendViewView = ViewBindings.findChildViewById<View>(view, R.id.recommendView) ?: return@run
            val recommendView = RecommendViewBinding.bind(recommendViewView)
            missingId = R.id.recommendationLayout
            val recommendationLayout = ViewBindings.findChildViewById<View>(view, R.id.recommendationLayout) as ConstraintLayout? ?: return@run
            missingId = R.id.save_fullscr
            val saveFullscr = ViewBindings.findChildViewById<View>(view, R.id.save_fullscr) as ConstraintLayout? ?: return@run
            missingId = R.id.saveIV
            val saveIV = ViewBindings.findChildViewById<View>(view, R.id.saveIV) as ImageView? ?: return@run
            missingId = R.id.shareIV
            val shareIV = ViewBindings.findChildViewById<View>(view, R.id.shareIV) as ImageView? ?: return@run
            missingId = R.id.thumbnailReplay
            val thumbnailReplay = ViewBindings.findChildViewById<View>(view, R.id.thumbnailReplay) as ShapeableImageView? ?: return@run
            missingId = R.id.titleTV
            val titleTV = ViewBindings.findChildViewById<View>(view, R.id.titleTV) as TextView? ?: return@run
            missingId = R.id.videoLayout
            val videoLayout = ViewBindings.findChildViewById<View>(view, R.id.videoLayout) as ConstraintLayout? ?: return@run
            missingId = R.id.videoReplayIcon
            // videoReplayIcon must exist, but it is not passed into the binding.
            ViewBindings.findChildViewById<View>(view, R.id.videoReplayIcon) as ImageView? ?: return@run
            missingId = R.id.videoReplayLayout
            val videoReplayLayout = ViewBindings.findChildViewById<View>(view, R.id.videoReplayLayout) as ConstraintLayout? ?: return@run
            missingId = R.id.whatsAppIV
            val whatsAppIV = ViewBindings.findChildViewById<View>(view, R.id.whatsAppIV) as ConstraintLayout? ?: return@run
            val binding = ItemSeekhoReelBinding(
                view as ConstraintLayout,
                saveText, shareImg, backButton, dashLine, fullscreenContent,
                helpfulIV, imageLogo, likeIV, likeText, nextVideoCard, recommendView,
                recommendationLayout, saveFullscr, saveIV, shareIV,
                thumbnailReplay, titleTV, videoLayout, videoReplayLayout,
                whatsAppIV, 1
            )
            return FullscreenVideoViewHolder(this, binding)
        }
        // Reached only when a lookup failed; the message carries the full resource name, for
        // example one ending in id/titleTV.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
