/*
 * Row holder for TalraRaAdapter that keeps the adapter and the category item binding.
 */
package app.talrara

import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.databinding.RvTalraRaCategoriesItemBinding

class RowViewHolder(
    val parent: TalraRaAdapter,
    val binding: RvTalraRaCategoriesItemBinding
) : RecyclerView.ViewHolder(binding.root)
