package app.databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.progressindicator.LinearProgressIndicator

/** The views of fragment_category_details, one role's page of skill and other-details questions. */
class CategoryDetailsBinding(
    val root: NestedScrollView,
    val cardImage: MaterialCardView,
    val cgExperience: ChipGroup,
    val editOtherRV: RecyclerView,
    val editSkillsRV: RecyclerView,
    val imageCategory: AppCompatImageView,
    val progressbar: LinearProgressIndicator,
    val tvExperienceLabel: AppCompatTextView,
    val tvSkillsLabel: AppCompatTextView,
    val tvTitle: AppCompatTextView,
) {
    /** The progress bar, under the name CategoryDetailsCallback uses. */
    val progressIndicator: LinearProgressIndicator get() = progressbar

    /** The experience chips, under the name PagerNextClickHandler uses. */
    val chipGroupTimeline: ChipGroup get() = cgExperience
}
