package app.talrara

import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.databinding.RvTalraRaDistanceItemBinding

/**
 * Heading list row holder, keeping a reference to its TalraRaAdapter.
 */
class FilterGroupViewHolder(
    val adapter: TalraRaAdapter,
    val binding: RvTalraRaDistanceItemBinding
) :
    RecyclerView.ViewHolder(binding.root)
