package app.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R

/** An applied job's referral row (item_applied_job_referral): a picture, a message and the four
 * referral chips of which one is shown at a time. */
class AppliedJobReferralBinding private constructor(val root: View) {
    val rootLayout: View = root.findViewById(R.id.rootLayout)
    val imageView: ImageView = root.findViewById(R.id.imageView)
    val confetti: View = root.findViewById(R.id.confetti)
    val messageText: TextView = root.findViewById(R.id.messageText)
    val chipReferral1: Chip = root.findViewById(R.id.chipReferral1)
    val chipReferral2: Chip = root.findViewById(R.id.chipReferral2)
    val chipReferral3: Chip = root.findViewById(R.id.chipReferral3)
    val chipReferral4: Chip = root.findViewById(R.id.chipReferral4)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AppliedJobReferralBinding(inflater.inflate(R.layout.item_applied_job_referral, parent, attachToParent))
    }
}
