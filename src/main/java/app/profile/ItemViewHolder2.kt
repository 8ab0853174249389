/*
 * Wraps a SearchHeaderBinding's root view as a RecyclerView row for ProfileAdapter.
 */
package app.profile

import androidx.recyclerview.widget.RecyclerView
import app.bindings.SearchHeaderBinding

class ItemViewHolder2(private val adapter: ProfileAdapter, val binding: SearchHeaderBinding):
    RecyclerView.ViewHolder(binding.root)
