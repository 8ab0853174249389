/*
 * RecyclerView holder that only keeps a title-and-subtitle binding for its row.
 */
package app.profile

import androidx.recyclerview.widget.RecyclerView
import app.bindings.TitleSubtitleBinding

internal class CvItemViewHolder(
	@JvmField val binding: TitleSubtitleBinding,
) : RecyclerView.ViewHolder(binding.root)
