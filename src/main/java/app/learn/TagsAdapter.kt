/*
 * Callers write items directly and must notify the adapter themselves, since nothing here does.
 * Each row is a plain TextView built in code that shows its tag with a "#" in front.
 */
package app.learn

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The tags of one learn card, each as a line of text. */
class TagsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<String>()

    /**
     * setPadding takes pixels, so these gaps do not scale with screen density.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(8, 4, 8, 4) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = "#" + items[position]
    }

    override fun getItemCount() = items.size
}
