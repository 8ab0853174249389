package app.bindings

import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip

/**
 * The views of an FFJ job card (item_ffj_job_card), in the order JobCardViewHolder passes them.
 * The card's texts go by the names the adapter binds: titleText is jobTitle, locationText is
 * companyLocation, expText is salary and primaryAction is tvApplyOrCall; the three tags
 * (demanded job, new job, openings) are single text views.
 */
class FfjJobCardBinding(
    val root: ConstraintLayout,
    val applyLottie: LottieAnimationView,
    val breakLine: LinearLayout,
    val breakLine2: LinearLayout,
    val chipApplyOrCall: LinearLayoutCompat,
    val chipHide: Chip,
    val chipUndo: Chip,
    val clHide: ConstraintLayout,
    val clUpdate: ConstraintLayout,
    val companyDistance: TextView,
    val companyLocation: TextView,
    val companyName: TextView,
    jobDemand: TextOnlyBinding,
    newJobTag: TextOnlyBinding,
    opening: TextOnlyBinding,
    val ivHideTint: ImageView,
    val ivHideUpdate: AppCompatImageView,
    val ivUpdate: AppCompatImageView,
    val ivUpdateTint: ImageView,
    val jobTitle: AppCompatTextView,
    val cardRoot: ConstraintLayout,
    val layoutJobCard: MaterialCardView,
    val llTag: HorizontalScrollView,
    val matchedBottomLogo: ImageView,
    val matchedTopLogo: ImageView,
    val salary: TextView,
    val srpMessageTV: TextView,
    val tvApplyOrCall: TextView,
    val tvHiddenText: AppCompatTextView,
    val tvHideHiddenText: AppCompatTextView,
    val tvHrShownInterest: AppCompatTextView,
) {
    /** The "demanded job" / "active HR" tag. */
    class DemandedJobTag(val tvDemandedJob: TextView)

    /** The "new job" tag. */
    class NewJobTag(val tvNewJob: TextView)

    /** The openings tag. */
    class OpeningTag(val tvOpening: TextView)

    val demandedJobBinding = DemandedJobTag(jobDemand.root)
    val newJobBinding = NewJobTag(newJobTag.root)
    val openingBinding = OpeningTag(opening.root)

    val titleText: AppCompatTextView get() = jobTitle
    val locationText: TextView get() = companyLocation
    val expText: TextView get() = salary
    val primaryAction: TextView get() = tvApplyOrCall
    /** What FFJFragmentAction and FeedbackAction reset after a swipe: the item the list scales, and the card it fades. */
    val jobContent: ConstraintLayout get() = cardRoot
    val jobCard: MaterialCardView get() = layoutJobCard
}
