/*
 * Holds the view-all card for LearnFeedAdapter and binds its chip, overlay, thumbnail and title
 * into a MultiHolder once, when the holder is created. The adapter then uses that binding to style
 * the card, and calls back through adapter to handle taps.
 */
package learn

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.imageview.ShapeableImageView
import com.lanletra.jobs.R
import common.BaseItemCallback
import app.events.MultiHolder

class ViewAllViewHolder(val adapter: LearnFeedAdapter, view: View) :
    RecyclerView.ViewHolder(view) {

    /**
     * Built in the constructor, so a layout without one of these views throws as soon as the
     * holder is created.
     */
    val binding = bind(view)

    // Looks up every child view, failing with the name of the first one that is missing.
    private fun bind(view: View): MultiHolder {
        // Views are looked up in the order chip, overlay, thumbnail, title, and id tracks the
        // current one. Example: if the chip exists but the overlay does not, the error names
        // R.id.overlay.
        var id = R.id.chipViewAll
        val chipViewAll = BaseItemCallback.findChildViewById(view, R.id.chipViewAll) as Chip?
        if (chipViewAll != null) {
            id = R.id.overlay
            val overlay = BaseItemCallback.findChildViewById(view, R.id.overlay)
            if (overlay != null) {
                id = R.id.videoThumbnail
                val videoThumbnail =
                    BaseItemCallback.findChildViewById(view, R.id.videoThumbnail) as ShapeableImageView?
                if (videoThumbnail != null) {
                    id = R.id.videoTitle
                    val videoTitle = BaseItemCallback.findChildViewById(view, R.id.videoTitle) as TextView?
                    if (videoTitle != null) {
                        // The root view must be a ConstraintLayout, otherwise this cast throws
                        // ClassCastException.
                        return MultiHolder(
                            view as ConstraintLayout,
                            chipViewAll,
                            overlay,
                            videoThumbnail,
                            videoTitle,
                            28
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
