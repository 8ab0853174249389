/*
 * Holds a header row's binding together with its CategoryAdapter.
 */
package app.profile.edit

import androidx.recyclerview.widget.RecyclerView
import app.bindings.HeaderItemBinding

class SectionViewHolder(
    val adapter: CategoryAdapter,
    val binding: HeaderItemBinding
): RecyclerView.ViewHolder(binding.root)
