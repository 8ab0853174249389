package app.bindings

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.chip.Chip

/**
 * The binding of item_add_photo_tooltip (kind 20): the add photo chip, the frame the tooltip sits
 * in, its picture, its pointer and its text.
 */
class SimilarJobsBinding(
    private val rootView: FrameLayout,
    @JvmField val addPhotoChip: Chip,
    @JvmField val frameLayout: FrameLayout,
    @JvmField val ivMain: ImageView,
    @JvmField val ivTip: ImageView,
    @JvmField val textView: TextView,
    @JvmField val kind: Int
) {
    val root: View get() = rootView
}
