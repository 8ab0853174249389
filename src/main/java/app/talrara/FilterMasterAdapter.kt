/*
 * Shows the master list of filter categories, one text row for each FilterItem held in an
 * AsyncListDiffer. When a row is bound, the adapter reads the item's options, marks the item
 * selected when any option is, and bolds its label; multi-select rows also show the count. Tapping
 * a row moves the single highlighted position, rebinds every row and posts the tapped FilterItem
 * to liveData for an observer.
 */
package app.talrara

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.bindings.SpinnerExpItemBinding
import app.ui.FontLoader
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.FilterItem
import learn.FeedDiffCallback

class FilterMasterAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount and binding both read differ.currentList, so they agree while a diff runs in
     * the background.
     */
    val differ = AsyncListDiffer(this, FeedDiffCallback(3))
    val liveData = MutableLiveData<Any>()
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until the user
     * taps another.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is FilterItemHolder) {
            // The cast throws if the list holds anything other than FilterItem.
            val item = differ.currentList[i] as FilterItem
            val binding = holder.binding
            val adapter = holder.adapter
            binding.label.text = item.title
            val label = binding.label
            when (item.type) {
                "multi_select" -> {
                    item.options?.let { options ->
                        val selectedOptions = options.filter { it.isSelected == true }
                        // For example, the title "Salary" with two options whose isSelected is
                        // true becomes "Salary (2)" in bold; a null isSelected counts as
                        // unselected.
                        if (selectedOptions.isNotEmpty()) {
                            // Title shows how many options are selected
                            label.text = item.title + " (" + selectedOptions.size + ")"
                            // The derived flag is written back onto the item, so a FilterItem's
                            // isSelected reflects its options only after the item has been bound.
                            item.isSelected = true
                            label.typeface = FontLoader.load(adapter.context, R.font.sourcepro_700)
                        } else {
                            item.isSelected = false
                            label.typeface = FontLoader.load(adapter.context, R.font.sourcepro_600)
                        }
                    }
                }
                "single_select" -> {
                    // Same check without the count in the title; a null options list leaves both
                    // the flag and the font untouched.
                    item.options?.let { options ->
                        val selectedOptions = options.filter { it.isSelected == true }
                        if (selectedOptions.isNotEmpty()) {
                            item.isSelected = true
                            label.typeface = FontLoader.load(adapter.context, R.font.sourcepro_700)
                        } else {
                            item.isSelected = false
                            label.typeface = FontLoader.load(adapter.context, R.font.sourcepro_600)
                        }
                    }
                }
            }
            binding.root.setOnClickListener {
                // absoluteAdapterPosition is read when the row is tapped, not captured at bind
                // time, so it stays correct after items move.
                adapter.selectedPosition = holder.absoluteAdapterPosition
                // A full rebind is needed so the previously highlighted row clears its selected
                // state as the new one gains it.
                adapter.notifyDataSetChanged()
                // postValue delivers on the main thread, and several posts before delivery
                // collapse to the last item.
                adapter.liveData.postValue(item)
            }
            binding.root.isSelected = adapter.selectedPosition == holder.absoluteAdapterPosition
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_filter_master, viewGroup, false)
            ?: throw NullPointerException("rootView")
        val textView = view as TextView
        // The inflated TextView serves as both the root and the label of the holder's binding.
        return FilterItemHolder(this, SpinnerExpItemBinding(textView, textView, 3))
    }
}
