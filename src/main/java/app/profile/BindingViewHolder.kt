/*
 * RecyclerView holder that keeps a profile item binding and the JobActionListener that handles its
 * actions.
 */
package app.profile

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ProfileItemBinding

internal class BindingViewHolder(
	@JvmField val host: JobActionListener,
	@JvmField val binding: ProfileItemBinding,
) : RecyclerView.ViewHolder(binding.root)
