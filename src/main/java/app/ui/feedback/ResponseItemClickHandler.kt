/*
 * Routes taps on a response row either to onSimilarJobsListener as an item click or to
 * onCallClickListener as a menu click, reading the item's fields and the row position at tap time;
 * a null listener makes the tap do nothing.
 */
package app.ui.feedback

import android.view.View
import android.widget.ImageView
import com.lanletra.jobs.data.entities.JobResponsesItem

class ResponseItemClickHandler private constructor(
    private val kind: Int,
    private val adapter: ResponsesAdapter,
    private val item: JobResponsesItem?,
    private val holder: HeaderViewHolder,
) : (View) -> Unit {
    /**
     * The two public constructors differ only in argument order, which selects kind 0 (item click)
     * or kind 1 (menu click).
     */
    constructor(adapter: ResponsesAdapter, item: JobResponsesItem?, holder: HeaderViewHolder) : this(
        0,
        adapter,
        item,
        holder)
    constructor(adapter: ResponsesAdapter, holder: HeaderViewHolder, item: JobResponsesItem?) : this(
        1,
        adapter,
        item,
        holder)

    override fun invoke(view: View) {
        when (kind) {
            // With a null item every field passed is null and the cta flag is false, because a
            // null cta counts as empty.
            0 -> adapter.onSimilarJobsListener?.onItemClick(item?.jobId,
                holder.absoluteAdapterPosition,
                !item?.cta.isNullOrEmpty(),
                item?.fromReco,
                item?.isQuaravikJob)
            else -> adapter.onCallClickListener?.onMenuClick(holder.binding.menuIcon as ImageView,
                item?.jobId,
                holder.absoluteAdapterPosition,
                item?.filterId,
                item?.isReported,
                item?.fromReco)
        }
    }
}
