package app.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.lanletra.jobs.R

/**
 * The post-application page (fragment_post_application): its header of feedback and reactions,
 * the guide and referral cards, and the similar-jobs list under its shimmer.
 */
class PostApplicationBinding private constructor(val root: View) {
    val icon: ImageView = root.findViewById(R.id.icon)
    val backIconTop: ImageView = root.findViewById(R.id.backIconTop)
    val titleText: TextView = root.findViewById(R.id.titleText)
    val titleLayout: View = root.findViewById(R.id.titleLayout)
    val clReaction: View = root.findViewById(R.id.clReaction)
    val reactionImg1: ImageView = root.findViewById(R.id.reactionImg1)
    val reactionImg2: ImageView = root.findViewById(R.id.reactionImg2)
    val sparkel: ImageView = root.findViewById(R.id.sparkel)
    val feedbackText: TextView = root.findViewById(R.id.feedbackText)
    val applyingText: TextView = root.findViewById(R.id.applyingText)
    val ivArrow: ImageView = root.findViewById(R.id.ivArrow)
    val guideLayout = GuideViews(root.findViewById(R.id.guideLayout))
    val referralLayout = ReferralViews(root.findViewById(R.id.referralLayout))
    val parentShimmerLayout: ShimmerFrameLayout = root.findViewById(R.id.parentShimmerLayout)
    val similarJobsRV: RecyclerView = root.findViewById(R.id.similarJobsRV)
    /** The three dots of the page's loading animation (ShimmerStartCoroutine); hidden unless started. */
    val primaryAnimationView: View = root.findViewById(R.id.primaryAnimationView)
    val secondaryAnimationView: View = root.findViewById(R.id.secondaryAnimationView)
    val delayedAnimationView: View = root.findViewById(R.id.delayedAnimationView)

    /** The card that tells where the application went (layout_post_application_guide). */
    class GuideViews(val guideLayout: View) {
        val bgView: View = guideLayout.findViewById(R.id.bgView)
        val textView2: TextView = guideLayout.findViewById(R.id.textView2)
    }

    /** The refer-a-friend card (layout_post_application_referral): its chip and its small form. */
    class ReferralViews(val root: View) {
        val chipReferral: View = root.findViewById(R.id.chipReferral)
        val clSmallLayout: View = root.findViewById(R.id.clSmallLayout)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PostApplicationBinding(inflater.inflate(R.layout.fragment_post_application, parent, attachToParent))
    }
}
