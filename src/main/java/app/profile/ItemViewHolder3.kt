/*
 * Like ItemViewHolder, wraps a y3_2 binding, but through o() rather than n().
 */
package app.profile

import androidx.appcompat.widget.y3_2
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder3(private val adapter: ProfileAdapter, val binding: y3_2): RecyclerView.ViewHolder(binding.o())
