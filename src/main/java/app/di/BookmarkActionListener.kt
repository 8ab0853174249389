package app.di

/* The share kind's flow belongs to another version (see below).
import app.config.ShareState
import app.content.ShareContentCallback
import app.dialog.showLoading
import app.learn.ShareStatusCallback
*/
import app.models.AnalyticsEvent
import app.models.UserAction
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util2.showResourceToast
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.learn.BookmarkLearnContentFragment
import kotlin.jvm.internal.Ref

internal class BookmarkActionListener(private val fragment: BookmarkLearnContentFragment) :
    (String, Int, Boolean) -> Unit {
    override fun invoke(type: String, contentId: Int, isChecked: Boolean) {
        // Types other than SHARE, LIKED and BOOKMARK are ignored.
        when (type) {
            // SHARE needs another version's share flow (ShareState, its two callbacks, a LiveData pair from shareContent).
            /*
            "SHARE" -> {
                // captured as a mutable reference by the content callback
                val shareRef = Ref.ObjectRef<ShareState>()
                shareRef.element = ShareState()
                // When offline, only the toast is shown: no request, no loading and no analytics.
                if (!fragment.utils.isConnected()) {
                    fragment.context?.showResourceToast(R.string.check_your_internet)
                } else {
                    showLoading(fragment)
                    val sharePair = fragment.learnViewModel.shareContent(contentId)
                    // Both observers are bound to the view lifecycle, so they stop when the
                    // fragment's view is destroyed.
                    sharePair.first.observe(
                        fragment.viewLifecycleOwner,
                        s1.j_2(24, ShareContentCallback(fragment, shareRef, contentId, 2)),
                    )
                    sharePair.second.observe(
                        fragment.viewLifecycleOwner,
                        s1.j_2(24, ShareStatusCallback(fragment, 0)),
                    )
                    fragment.context?.logEventWithDefaults(
                        AnalyticsEvent.BOOKMARK_CONTENT_ACTIVITY,
                        EventParams.bundleOf("content_id" to contentId, "activity" to "share"),
                    )
                }
            }
            */
            "LIKED" -> {
                fragment.lastAction = UserAction.LIKED
                fragment.bookmarkViewModel.updateField(contentId, type, isChecked, 0f)
                fragment.context?.logEventWithDefaults(
                    AnalyticsEvent.BOOKMARK_CONTENT_ACTIVITY,
                    EventParams.bundleOf(
                        "content_id" to contentId,
                        "activity" to if (isChecked) "liked" else "unliked",
                    ),
                )
                // likedIds and likedStates grow in step, so the same index pairs an id with its
                // state. Repeated toggles append duplicates.
                fragment.likedContentIds.add(contentId)
                fragment.likedFlags.add(isChecked)
            }
            "BOOKMARK" -> {
                fragment.lastAction = UserAction.BOOKMARK
                fragment.bookmarkViewModel.updateField(contentId, type, isChecked, 0f)
                fragment.context?.logEventWithDefaults(
                    AnalyticsEvent.BOOKMARK_CONTENT_ACTIVITY,
                    EventParams.bundleOf(
                        "content_id" to contentId,
                        "activity" to if (isChecked) "saved" else "unsaved",
                    ),
                )
                // bookmarkedIds and bookmarkedStates are appended in step, like the liked lists.
                fragment.savedContentIds.add(contentId)
                fragment.savedFlags.add(isChecked)
            }
        }
    }
}
