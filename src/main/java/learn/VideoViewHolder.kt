/*
 * Holds a video card view for LearnFeedAdapter and binds its overlay, shadow, play animation,
 * thumbnail and title into a SimilarJobsBinding once, when the holder is created. The adapter
 * reads that binding when it binds an entry, and reaches back through adapter for the activity
 * used to log events.
 */
package learn

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.lanletra.jobs.R
import common.BaseItemCallback
import layouts.SimilarJobsBinding

class VideoViewHolder(val adapter: LearnFeedAdapter, view: View) :
    RecyclerView.ViewHolder(view) {

    /**
     * Built during construction, so a layout missing any of these views fails in
     * onCreateViewHolder rather than while data is bound.
     */
    val binding = bind(view)

    // Looks up every child view, failing with the name of the first one that is missing.
    private fun bind(view: View): SimilarJobsBinding {
        // id always holds the view being looked up at that moment. Example: if overlay and
        // overlayShadow are found but videoPlayAnimation is not, id stays at
        // R.id.videoPlayAnimation.
        var id = R.id.overlay
        val overlay = BaseItemCallback.findChildViewById(view, R.id.overlay)
        if (overlay != null) {
            id = R.id.overlayShadow
            val overlayShadow = BaseItemCallback.findChildViewById(view, R.id.overlayShadow)
            if (overlayShadow != null) {
                id = R.id.videoPlayAnimation
                val videoPlayAnimation =
                    BaseItemCallback.findChildViewById(view, R.id.videoPlayAnimation) as LottieAnimationView?
                if (videoPlayAnimation != null) {
                    id = R.id.videoThumbnail
                    val videoThumbnail =
                        BaseItemCallback.findChildViewById(view, R.id.videoThumbnail) as ShapeableImageView?
                    if (videoThumbnail != null) {
                        id = R.id.videoTitle
                        val videoTitle =
                            BaseItemCallback.findChildViewById(view, R.id.videoTitle) as AppCompatTextView?
                        if (videoTitle != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return SimilarJobsBinding(
                                view as ConstraintLayout,
                                overlay,
                                overlayShadow,
                                videoPlayAnimation,
                                videoThumbnail,
                                videoTitle,
                                22
                            )
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
