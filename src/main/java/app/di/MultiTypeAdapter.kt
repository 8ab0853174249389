package app.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.UserContactItem

/**
 * A list whose rows follow [type]; 1: the contact sync sheet's contacts (name and first number),
 * a tap handing the contact to [host].
 */
class MultiTypeAdapter(val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Receives the tapped row's item. */
    var host: ((Any?) -> Unit)? = null

    var items: List<Any?> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Shows [list] in place of the rows shown. */
    fun updateList(list: List<Any?>) {
        items = list
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contact = items[position] as UserContactItem
        val view: View = holder.itemView
        view.findViewById<TextView>(R.id.tvContactName).text = contact.name?.firstOrNull()
        view.findViewById<TextView>(R.id.tvContactNumber).text = contact.phoneNumber?.firstOrNull()
        view.setOnClickListener { host?.invoke(contact) }
    }
}
