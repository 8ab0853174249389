/*
 * Inflates the job details layout and finds its views once, in declaration order, as the object is
 * built; the private constructor leaves inflate as the only way in. The two share cards are each
 * wrapped in ShareCardViews, which searches only inside its own included layout.
 */
package app.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R

/** The job details screen (fragment_job_details): its card list, action bar and share cards. */
class JobDetailsBinding private constructor(val root: View) {
    val fakeToolbar: View = root.findViewById(R.id.fake_toolbar)
    val backIcon: View = root.findViewById(R.id.back_icon)
    val shareJd: View = root.findViewById(R.id.share_jd)
    val tvReport: TextView = root.findViewById(R.id.tv_report)
    val jdShimmerLayout: ShimmerFrameLayout = root.findViewById(R.id.jd_shimmer_layout)
    val jobDetailsRv: RecyclerView = root.findViewById(R.id.job_details_rv)
    val whatsAppBanner: View = root.findViewById(R.id.whats_app_banner)
    val tickBox: CheckBox = root.findViewById(R.id.tick_box)
    val status: TextView = root.findViewById(R.id.status)
    val lly: LinearLayout = root.findViewById(R.id.lly)
    val callButton: Chip = root.findViewById(R.id.call_button)
    val applyButton: Chip = root.findViewById(R.id.apply_button)
    val callNudgeStatusLayout: View = root.findViewById(R.id.call_nudge_status_layout)
    val callNudgeStatusText: TextView = root.findViewById(R.id.call_nudge_status_text)
    val reportLayout: View = root.findViewById(R.id.report_layout)
    /**
     * Searching inside each card keeps the blue and grey cards' identical child IDs apart; a
     * search from root would give both wrappers the same views.
     */
    val blueCollarShareLayout = ShareCardViews(root.findViewById(R.id.blue_collar_share_layout))
    val greyCollarShareLayout = ShareCardViews(root.findViewById(R.id.grey_collar_share_layout))

    /** A share card (layout_job_share_card): the job's title, company, address and salary. */
    class ShareCardViews(val root: View) {
        val tvJobTitle: TextView = root.findViewById(R.id.tv_job_title)
        val tvJobCompany: TextView = root.findViewById(R.id.tv_job_company)
        val tvAddress: TextView = root.findViewById(R.id.tv_address)
        val tvJobSalary: TextView = root.findViewById(R.id.tv_job_salary)
    }

    companion object {
        /**
         * With attachToParent true, LayoutInflater returns parent instead of the inflated layout,
         * so root is then parent and every lookup searches the whole parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            JobDetailsBinding(inflater.inflate(R.layout.fragment_job_details, parent, attachToParent))
    }
}
