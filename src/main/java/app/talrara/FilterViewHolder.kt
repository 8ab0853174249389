/*
 * Row holder that binds a FilterItemBinding to the given view when constructed.
 */
package app.talrara

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bindings.FilterItemBinding

class FilterViewHolder(
    val adapter: TalraRaAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val binding = FilterItemBinding.bind(view)
}
