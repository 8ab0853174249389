package app.ui.feedback

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.ui.applies.SimilarJobsFragment
import com.lanletra.jobs.ui.applies.SimilarJobsNotificationFragment
import com.lanletra.jobs.ui.talrara.TalraRaFragment
// import com.lanletra.jobs.ui.talrara.topmatch.TopMatchJobsFragment
import com.lanletra.jobs.ui.learn.LearnFragment
import app.util2.hideView
// import extensions.isInFirstBucket
import extensions.loadDefaultImage
// import extensions.logDebug
import app.util2.showView
// import holders.IntHolder
// import app.talrara.TalraRaLambda
// import app.learn.LearnDelayedUpdate
// import learn.LearnPositionChangedJob
// import pager.PagerScrollTracker
import app.config.AppPreferences
// import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
// import scopes.scopeOf
// import views.setClickAction
import kotlinx.coroutines.launch

/**
 * The value of type decides how target and owner are cast. Passing the wrong objects for a type
 * throws ClassCastException on the first callback.
 */
class ScrollHandler(
    val type: Int,
    val target: Any,
    val owner: Any
) : RecyclerView.OnScrollListener() {

    /* type 5 needs PagerScrollTracker and ScrollingPagerIndicator, which are not in the tree:
    /**
     * Type 5 takes the indicator as target and the tracker as owner.
     */
    constructor(tracker: PagerScrollTracker, indicator: ScrollingPagerIndicator) : this(5, indicator, tracker)
    */

    override fun onScrolled(recyclerView: RecyclerView, dy0: Int, dy: Int) {
        when (type) {
            0 -> {
                val firstPosition = (target as LinearLayoutManager).findFirstVisibleItemPosition()
                // The 25 px dead zone keeps small movements from toggling the elevation. The
                // toolbar is raised once off the first item and lowered once back at it.
                if (dy > 25 && firstPosition != 0) {
                    (owner as SimilarJobsFragment).binding!!.toolbarLayout.elevation = 4.0f
                } else if (dy < -25 && firstPosition == 0) {
                    (owner as SimilarJobsFragment).binding!!.toolbarLayout.elevation = 0.0f
                }
            }
            1 -> {
                val currentPos = (target as LinearLayoutManager).findFirstVisibleItemPosition()
                // Any movement counts here. Downward hides the arrow, upward at the top shows it
                // again.
                if (dy > 0 && currentPos != 0) {
                    (owner as SimilarJobsNotificationFragment).binding!!.toolbarLayout.elevation = 4.0f
                    (owner as SimilarJobsNotificationFragment).binding!!.arrowToolbar.hideView()
                } else if (dy < 0 && currentPos == 0) {
                    (owner as SimilarJobsNotificationFragment).binding!!.toolbarLayout.elevation = 0.0f
                    (owner as SimilarJobsNotificationFragment).binding!!.arrowToolbar.showView()
                }
            }
            /* modes 2 to 5 need TalraRaFragment's private members and other versions' learn, top-match and pager classes:
            2 -> {
                val currentPosition = (target as LinearLayoutManager).findFirstVisibleItemPosition()
                val fragment = owner as TalraRaFragment
                // The flag is set once the first visible item reaches position 9 and is never
                // cleared in this listener.
                if (!fragment.hasPendingUpdate && currentPosition >= 9) {
                    fragment.hasPendingUpdate = true
                }
                // The interacted flag is set before the banner is shown. If the banner URL turns
                // out empty, the view is hidden again at once.
                if (currentPosition > 5 && !AppPreferences.preferences.getBoolean("audio_intro_banner_interacted", false)) {
                    val audioUrl = AppPreferences.audioUrl
                    if ((audioUrl == null || audioUrl.length == 0) && AppPreferences.isAudioAllowed) {
                        AppPreferences.setAudioIntroBannerInteracted()
                        fragment.jobsViewModel.onAudioIntroBannerShown()
                        fragment.binding!!.AudioIntroBanner.loadDefaultImage(AppPreferences.audioIntroBannerUrl)
                        fragment.binding!!.AudioIntroBanner.showView()
                        val bannerUrl = AppPreferences.audioIntroBannerUrl
                        if (!(bannerUrl == null || bannerUrl.length == 0)) {
                            fragment.binding!!.AudioIntroBanner.setClickAction(TalraRaLambda(fragment, 4))
                        } else {
                            fragment.binding!!.AudioIntroBanner.hideView()
                        }
                    }
                }
            }
            3 -> {
                if ((target as LinearLayoutManager).findFirstVisibleItemPosition() != 0) {
                    (owner as TopMatchJobsFragment).binding!!.root.elevation = 4.0f
                } else {
                    (owner as TopMatchJobsFragment).binding!!.root.elevation = 0.0f
                }
            }
            4 -> {
                val layoutManager = (owner as Lazy<*>).value as LinearLayoutManager
                // Position of the last completely visible item, -1 if none
                val lastChildIndex = layoutManager.childCount - 1
                var lastCompletelyVisibleIndex = -1
                val lastChild = layoutManager.findOneVisibleChild(lastChildIndex, -1, true, false)
                if (lastChild != null) {
                    lastCompletelyVisibleIndex = layoutManager.getPosition(lastChild)
                }
                val fragment = target as LearnFragment
                if (lastCompletelyVisibleIndex < 0) {
                    // When no child is fully visible, the position stored on the previous callback
                    // is reused, or 0 if none was stored.
                    lastCompletelyVisibleIndex = (fragment.lastVisiblePosition ?: 0L).toInt()
                }
                // Scrolling down past position 0 shows the floating filter. Scrolling up at
                // position 0 or below brings the header back.
                if (dy > 0 && lastCompletelyVisibleIndex > 0) {
                    fragment.binding!!.floatingFilterLayout.showView()
                    fragment.binding!!.floatingFilterLayout.elevation = 4.0f
                    fragment.binding!!.headerLayout.hideView()
                } else if (dy < 0 && lastCompletelyVisibleIndex <= 0) {
                    fragment.binding!!.floatingFilterLayout.hideView()
                    fragment.binding!!.floatingFilterLayout.elevation = 0.0f
                    fragment.binding!!.headerLayout.showView()
                }
                fragment.lastVisiblePosition = lastCompletelyVisibleIndex.toLong()
            }
            else -> {
                (owner as PagerScrollTracker).avoidGameOver()
            }
            */
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            0 -> {
                if (newState == 0) {
                    if ((target as LinearLayoutManager).findFirstVisibleItemPosition() == 0) {
                        (owner as SimilarJobsFragment).binding!!.toolbarLayout.elevation = 0.0f
                    } else {
                        (owner as SimilarJobsFragment).binding!!.toolbarLayout.elevation = 4.0f
                    }
                }
            }
            /* modes 4 and 5 need other versions' learn and pager classes:
            4 -> {
                if (newState == 0 && isInFirstBucket()) {
                    val visiblePosition = IntHolder()
                    val layoutManager = owner as Lazy<*>
                    visiblePosition.value = (layoutManager.value as LinearLayoutManager).findFirstVisibleItemPosition()
                    // When there is no first visible position, the last visible one is used, and
                    // only then is it recorded on the adapter.
                    if (visiblePosition.value == -1) {
                        val lastPosition = (layoutManager.value as LinearLayoutManager).findLastVisibleItemPosition()
                        visiblePosition.value = lastPosition
                        val adapter = (target as LearnFragment).adapter
                        if (adapter != null) {
                            adapter.lastVisible = lastPosition
                        }
                    }
                    val fragment = target as LearnFragment
                    logDebug("outside pos -> " + visiblePosition.value + " , prev -> " + fragment.playingPosition)
                    val position = visiblePosition.value
                    val previous = fragment.playingPosition
                    // A changed position starts LearnPositionChangedJob and an unchanged one
                    // starts LearnDelayedUpdate. Both receive the holder, not a copy of the int. A
                    // position of -1 starts neither.
                    if (position != previous && position != -1) {
                        logDebug("inside pos -> " + position + " , prev -> " + previous)
                        scopeOf(fragment).launch(block = LearnPositionChangedJob(fragment, visiblePosition, null))
                    } else if (position != -1) {
                        scopeOf(fragment).launch(block = LearnDelayedUpdate(fragment, visiblePosition, null))
                    }
                }
            }
            5 -> {
                if (newState == 0) {
                    val tracker = owner as PagerScrollTracker
                    if (tracker.currentPosition() != -1) {
                        val currentItem = tracker.currentPosition()
                        if (currentItem != -1) {
                            val indicator = target as ScrollingPagerIndicator
                            // The dot count is reset to the item count on every idle state. The
                            // current dot is set only when the position is below that count.
                            indicator.setDotCount(tracker.adapter.itemCount)
                            if (currentItem < tracker.adapter.itemCount) {
                                indicator.setCurrentPosition(currentItem)
                            }
                        }
                    }
                }
            }
            */
        }
    }
}
