/*
 * Wraps a c0_2 binding, passing its s() result as the row view.
 */
package app.notifications

import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.c0_2

class ContainerViewHolder(val binding: c0_2) :
    RecyclerView.ViewHolder(binding.s())
