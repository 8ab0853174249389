/*
 * Shows one flat list of header rows and city rows, with each item's itemType ordinal as its view
 * type. Code outside the adapter sets items and must notify the adapter after changing the list.
 */
package location.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.HeaderItemBinding
import app.models.SearchResultRowType
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.LocationCity

/**
 * The city picker's rows: header rows and city rows; a tapped city goes to [onItemClick].
 */
class CityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ArrayList<CityListItem> = arrayListOf()
    var onItemClick: ((LocationCity?) -> Unit)? = null

    private class CityRowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * For example, a TYPE_HEADER item gets the header's ordinal and is drawn by HeaderViewHolder;
     * any other ordinal gets a city row.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType.ordinal

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == SearchResultRowType.TYPE_HEADER.ordinal) {
            HeaderViewHolder(HeaderItemBinding.inflate(inflater, parent))
        } else {
            // The item_locality_city layout's root must be a TextView, or this cast fails.
            CityRowHolder(inflater.inflate(R.layout.item_locality_city, parent, false) as TextView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderViewHolder -> holder.binding.root.text = item.header
            is CityRowHolder -> {
                holder.text.text = item.city?.name
                // The row's city is passed as it is, so the listener can receive null.
                holder.text.setOnClickListener { onItemClick?.invoke(item.city) }
            }
        }
    }
}
