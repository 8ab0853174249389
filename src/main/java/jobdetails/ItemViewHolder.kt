/*
 * Holds a list row's adapter and binding; the binding root is the row view.
 */
package jobdetails

import androidx.recyclerview.widget.RecyclerView
import app.events.MultiHolder

class ItemViewHolder(
    val adapter: JobDetailsAdapter,
    val binding: MultiHolder,
) : RecyclerView.ViewHolder(binding.root) {


}
