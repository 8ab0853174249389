package location.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Locality

/**
 * The locality picker's list (the multi-type adapter's locality rows, kind [kind]): one row a
 * locality, a tapped one goes to [onItemClick].
 */
class LocalityListAdapter(val kind: Int) : RecyclerView.Adapter<LocalityListAdapter.RowHolder>() {
    var items: ArrayList<Locality>? = null
    var onItemClick: ((Locality?) -> Unit)? = null

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_locality_city, parent, false) as TextView)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val locality = items?.get(position)
        holder.text.text = locality?.name
        holder.text.setOnClickListener { onItemClick?.invoke(locality) }
    }
}
