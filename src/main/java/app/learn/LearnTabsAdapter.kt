/*
 * Callers fill the chips through setTabs, which replaces the shared items list and redraws every
 * row. Each bind then sets a chip's text from the string resource, stores the tab's tagId in the
 * chip's tag, and checks or unchecks it. A debounced tap passes the bound tab to onTabClick, which
 * the owner sets.
 */
package app.learn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.ChipBinding
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.responsebody.LearnTabItem
import extensions.setOnDebouncedClickListener

/**
 * The learn tab's filter tags as chips, "label (count)"; the selected tag's chip is checked. A tap
 * goes to [onTabClick].
 */
class LearnTabsAdapter : RecyclerView.Adapter<LearnTabViewHolder>() {

    val items = ArrayList<LearnTabItem>()
    var onTabClick: ((LearnTabItem) -> Unit)? = null

    /**
     * A null list clears every chip; there is no diff, so each call redraws all rows.
     */
    fun setTabs(tabs: List<LearnTabItem>?) {
        items.clear()
        tabs?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LearnTabViewHolder(ChipBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LearnTabViewHolder, position: Int) {
        val tab = items[position]
        val chip = holder.binding.root
        chip.text = chip.context.getString(R.string.tab_name_tab_count_label, tab.label, tab.count)
        chip.tag = tab.tagId
        // A null isSelected counts as unchecked, so a recycled chip never keeps an old check.
        chip.isChecked = tab.isSelected == true
        // The listener is replaced on each bind, so a recycled chip reports the tab it shows now;
        // onTabClick is read at tap time, so setting it after binding still works.
        chip.setOnDebouncedClickListener { onTabClick?.invoke(tab) }
    }

    override fun getItemCount() = items.size
}

/** A tab chip of [LearnTabsAdapter]. */
class LearnTabViewHolder(val binding: ChipBinding) : RecyclerView.ViewHolder(binding.root)
