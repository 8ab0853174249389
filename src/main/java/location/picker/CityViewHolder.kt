/*
 * Wraps a SpinnerExpItemBinding row, using its root as the item view, and keeps a
 * MultiTypeAdapter.
 */
package location.picker

import androidx.recyclerview.widget.RecyclerView
import app.bindings.SpinnerExpItemBinding
import app.di.MultiTypeAdapter

class CityViewHolder(
    val multiTypeAdapter: MultiTypeAdapter,
    val binding: SpinnerExpItemBinding
) : RecyclerView.ViewHolder(binding.root)
