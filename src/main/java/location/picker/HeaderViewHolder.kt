/*
 * Holds the bound header-row layout so the adapter can set its title text.
 */
package location.picker

import androidx.recyclerview.widget.RecyclerView
import app.bindings.HeaderItemBinding

class HeaderViewHolder(
    val binding: HeaderItemBinding
) : RecyclerView.ViewHolder(binding.root)
