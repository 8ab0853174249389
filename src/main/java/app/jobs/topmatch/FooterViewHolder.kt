/*
 * Holds the footer chip binding and the adapter handed to its click action.
 */
package app.jobs.topmatch

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ChipFooterBinding

class FooterViewHolder(
    val adapter: TopJobsAdapter,
    val binding: ChipFooterBinding
) : RecyclerView.ViewHolder(binding.root)
