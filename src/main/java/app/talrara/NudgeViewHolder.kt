/*
 * Row holder that keeps its adapter and the item binding; the binding's root becomes the item
 * view.
 */
package app.talrara

import androidx.recyclerview.widget.RecyclerView
import app.bindings.TalraRaItemBinding

class NudgeViewHolder(
    val adapter: TalraRaAdapter,
    val binding: TalraRaItemBinding
) : RecyclerView.ViewHolder(binding.root)
