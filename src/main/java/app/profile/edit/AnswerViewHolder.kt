package app.profile.edit

import androidx.recyclerview.widget.RecyclerView
import app.bindings.ExperienceFormBinding

/**
 * Row for one answer; the item view is rootLayout, not root.
 */
class AnswerViewHolder(
    val adapter: WorkExperienceAdapter,
    val binding: ExperienceFormBinding
): RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * Both stay null until assigned; a new holder has no options.
     */
    var firstOption: AnswerOption? = null
    var secondOption: AnswerOption? = null

    /** The row's views, under the name its listeners give them. */
    val views: ExperienceFormBinding get() = binding

    companion object {
        val VIEW_TYPE: Int = 0
    }
}
