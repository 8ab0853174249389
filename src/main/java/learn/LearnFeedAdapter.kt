/*
 * Shows learn feed entries in a RecyclerView as video cards or a view-all card, and keeps the
 * current list in an AsyncListDiffer. The content type of each entry picks the view type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. On each bind it
 * also records the view's position, hands the view to the impression tracker and logs a shown
 * event. Tapping a video card logs a click, and tapping the view-all card reports the entry
 * through onItemClick.
 */
package learn

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.imageview.ShapeableImageView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import androidx.core.content.ContextCompat as ColorCompat
import app.config.ImpressionTracker
import helpers.StringUtils
import app.util2.loadDefaultImage
import app.models.AnalyticsEvent
import util.eventParamsOf as createParams
import app.util.logEventWithDefaults
import views.setSafeOnClickListener
import kotlin.Pair
import java.util.WeakHashMap

class LearnFeedAdapter(val activity: FragmentActivity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<LearnFeedItem?>()
    /**
     * Kind 0 treats entries as the same item when they are equal, and as unchanged in content when
     * their contentId matches.
     */
    val differ: AsyncListDiffer<LearnFeedItem> =
        AsyncListDiffer(this,
            FeedDiffCallback<LearnFeedItem>(
                0
            )
        )
    /**
     * Set by the owner. It receives the tapped entry and the "viewAll" tag; while it is null,
     * view-all taps do nothing.
     */
    var onItemClick: ((Any?, Any?) -> Unit)? = null
    var onItemSelected: ((Int) -> Unit)? = null
    val itemDecorator = ImpressionTracker(activity)
    /**
     * Maps each bound item view to the position it was last bound at; the weak keys let views that
     * are no longer referenced drop out.
     */
    val holderPositions = WeakHashMap<View, Int>()

    /**
     * Reads from the differ's list, not from items, so positions agree with getItemCount; an index
     * outside that list throws.
     */
    fun getItem(position: Int): LearnFeedItem = differ.currentList[position]

    /**
     * Only the content types "VIDEO" and "viewAll" are allowed. Any other value, including null,
     * throws during layout, so a submitted list must hold only these two.
     */
    override fun getItemViewType(position: Int):Int {
        return when(getItem(position).contentType) {
            "VIDEO"->{
                0
            }
            "viewAll"->{
                1
            }
            else-> {
                throw RuntimeException("Illegal View")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // View type 0 gets the video card layout and 1 the view-all layout, matching
        // getItemViewType. Both are inflated without attaching to the parent, because RecyclerView
        // attaches them itself.
        return when (viewType) {
            0 -> {
                VideoViewHolder(
                    this,
                    StringUtils.inflateLayout(
                        parent,
                        R.layout.item_seekho_widget,
                        parent,
                        false,
                        "inflate(...)"
                    )
                )
            }
            1 -> {
                ViewAllViewHolder(
                    this,
                    StringUtils.inflateLayout(
                        parent,
                        R.layout.item_view_all_seekho_widget,
                        parent,
                        false,
                        "inflate(...)"
                    )
                )
            }

            else -> throw RuntimeException("illegal View")
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Runs before the type switch, so both card kinds are tracked; a recycled view's entry is
        // overwritten with its new position.
        holderPositions[holder.itemView] = position
        itemDecorator.track(holder.itemView)

        when (holder.itemViewType) {
            0 -> {
                val videoHolder = holder as VideoViewHolder
                val item = getItem(position)
                val adapter = videoHolder.adapter

                //Impression logging
                adapter.activity?.let {
                    // Logged on every bind, so an entry that scrolls out and back is reported
                    // again; the position sent is the holder's absolute position at bind time.
                    it.logEventWithDefaults(
                        AnalyticsEvent.SEEKHO_WIDGET_SHOWN,
                        createParams(Pair("content_id",item.contentId) , Pair("position",videoHolder.absoluteAdapterPosition))
                    )
                }
                val youtubeVideoId = item.media
                val binding = videoHolder.binding
                // A null media value leaves the thumbnail as it was, so a recycled card can keep
                // the previous entry's image. Otherwise the thumbnail address is built from the
                // media id.
                youtubeVideoId?.let {
                    (binding.videoThumbnail as ShapeableImageView).loadDefaultImage(
                        "https://i.ytimg.com/vi_webp/" + it + "/sddefault.webp")
                }

                // A null headerTxt leaves the title as it was, so a recycled card can show the
                // previous entry's text.
                item.headerTxt?.let {
                    (binding.videoTitle as AppCompatTextView).text = it
                }

                (binding.overlay as View).setSafeOnClickListener {
                    // This tap only logs the click, using the entry captured at bind time; video
                    // cards do not call onItemClick.
                    adapter.activity?.let {
                        it.logEventWithDefaults(
                            AnalyticsEvent.SEEKHO_WIDGET_CLICKED,
                            createParams(Pair("content_id",item.contentId) , Pair("position",videoHolder.absoluteAdapterPosition))
                        )
                    }
                }

                (binding.videoTitle as AppCompatTextView).setTextColor(
                    ColorCompat.getColor(
                        binding.videoTitle.context,
                        android.R.color.white
                    )
                )

            }
            1 -> {
                val viewAllViewHolder = holder as ViewAllViewHolder
                val item = getItem(position)
                val binding = viewAllViewHolder.binding

                (binding.tertiary as View).setSafeOnClickListener {
                    val adapter = viewAllViewHolder.adapter
                    // Passes the entry bound here together with the fixed tag "viewAll".
                    adapter.onItemClick?.invoke(item, "viewAll")
                }

                (binding.quinary as TextView).setTextColor(
                    ColorCompat.getColor(
                        (binding.quinary as TextView).context,
                        android.R.color.black
                    )
                )

                (binding.secondary as Chip).setCloseIconTintResource(R.color.colorWhite)
            }

        }
    }
}
