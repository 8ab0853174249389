/*
 * Holds a work-experience row binding, using its root as the item view.
 */
package app.profile

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ProfileWorkExBinding as ChoiceItemBinding

class WorkExViewHolder(
    private val adapter: ProfileAdapter,
    internal val binding: ChoiceItemBinding,
) : RecyclerView.ViewHolder(binding.root)
