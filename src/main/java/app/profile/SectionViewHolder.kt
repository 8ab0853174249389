/*
 * Holds a category binding for a profile list row, using its rootLayout as the item view.
 */
package app.profile

import androidx.recyclerview.widget.RecyclerView
import app.binding.CategoryBinding

class SectionViewHolder(
    private val adapter: ProfileAdapter,
    internal val binding: CategoryBinding,
) : RecyclerView.ViewHolder(binding.rootLayout)
