/*
 * Wraps a y3_2 binding as a RecyclerView row for ProfileAdapter.
 */
package app.profile

import androidx.appcompat.widget.y3_2
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(private val adapter: ProfileAdapter, val binding: y3_2): RecyclerView.ViewHolder(binding.n())
