package app.profile

import androidx.recyclerview.widget.c2_2
import app.bindings.TitleSubtitleBinding

/**
 * Row holder that keeps the title/subtitle binding whose root is the row view.
 */
internal class CvItemViewHolder(
	@JvmField val binding: TitleSubtitleBinding,
) : c2_2(binding.root)
