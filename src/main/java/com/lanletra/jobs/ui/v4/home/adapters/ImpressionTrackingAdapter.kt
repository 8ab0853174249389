/*
 * Base adapter that reports each bound row as an impression at most once per key. onBindViewHolder
 * records each item view's bound and absolute positions in weak maps and hands the view to an
 * ImpressionTracker, whose listener is set at construction and removed on detach. logVisibleItems
 * maps each visible view back to those positions, builds a FilterItemAdapter record and leaves the
 * source item, the key and the logging to the subclass. A subclass that overrides onBindViewHolder
 * must call super, or its views carry no positions and nothing is reported.
 */
package com.lanletra.jobs.ui.v4.home.adapters

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.ImpressionTracker
import app.models.JobSource
import app.ui.feedback.ResponseItemModel
import utils.getClassSimpleName
import java.util.WeakHashMap

abstract class ImpressionTrackingAdapter(context: Activity, private val source: JobSource) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mVisibilityTracker: ImpressionTracker = ImpressionTracker(context)

    /**
     * Keyed weakly by item view, so discarded views drop out; rebinding a recycled view overwrites
     * its old position.
     */
    private val mViewPositionMap: WeakHashMap<View?, Int> = WeakHashMap<View?, Int>()
    private val mAbsolutePositionMap: WeakHashMap<View?, Int> = WeakHashMap<View?, Int>()
    /**
     * Keys are only ever added, so each key is reported once for the adapter's lifetime. A null
     * key takes one slot, so only the first item with a null key is reported.
     */
    private val impressionDone: HashSet<String?> = HashSet<String?>()

    init {
        mVisibilityTracker.setListener(CheckBoxOptionsAdapter(this))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mViewPositionMap.put(holder.itemView, position)
        // Inside a ConcatAdapter this can differ from position; keys and source items are looked
        // up by it.
        mAbsolutePositionMap.put(holder.itemView, holder.absoluteAdapterPosition)
        mVisibilityTracker.track(holder.itemView)
    }

    abstract fun getImpressionSource(position: Int): ResponseItemModel?

    abstract fun getImpressionKey(position: Int): String?
    abstract fun logImpression(impression: FilterItemAdapter?)

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mViewPositionMap.clear()
        mVisibilityTracker.setListener(null)
    }

    companion object {
        /**
         * Logs the currently visible items and reports an impression once per key.
         */
        @JvmStatic
        fun logVisibleItems(
            adapter: ImpressionTrackingAdapter, visibleViews: MutableList<View?>
        ) {
            Log.d(adapter.getClassSimpleName(), "Currently visible Data \n")
            for (view in visibleViews) {
                val viewPosition = adapter.mViewPositionMap.get(view)
                val absolutePosition = adapter.mAbsolutePositionMap.get(view)
                val impression = FilterItemAdapter(source = adapter.source.value)
                val responseItem = absolutePosition?.let { adapter.getImpressionSource(it) }
                impression.setResponseItemModel(responseItem)
                impression.setTimestamp(System.currentTimeMillis())
                impression.setPosition(viewPosition)
                // A view never bound here has no absolute position, so it is written to Logcat but
                // not reported.
                if (absolutePosition != null) {
                    if (!adapter.impressionDone.contains(adapter.getImpressionKey(absolutePosition))) {
                        adapter.impressionDone.add(adapter.getImpressionKey(absolutePosition))
                        adapter.logImpression(impression)
                    }
                }

                Log.d(adapter.getClassSimpleName(), "" + impression)
            }
            Log.d(adapter.getClassSimpleName(), "------------------------------")
        }
    }


}
