/*
 * Wraps fragment_applies in typed fields: inflate builds the view tree, and the private
 * constructor, reachable only through inflate, resolves every field from it by id in one pass.
 */
package app.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.lanletra.jobs.R

/**
 * The applies tab (fragment_applies): its filter tabs, the list of applications, and the two empty
 * states. The list stands under two names: appliesFeedRecyclerView and recyclerView.
 */
class AppliesFragmentBinding private constructor(val root: View) {
    /**
     * These lookups run once, during construction; the fields then keep those view objects.
     */
    val appBar: AppBarLayout = root.findViewById(R.id.appBar)
    val tvHeading: TextView = root.findViewById(R.id.tvHeading)
    val tabContainerView: FrameLayout = root.findViewById(R.id.tabContainerView)
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    val parentShimmerLayout: FrameLayout = root.findViewById(R.id.parentShimmerLayout)
    val swipeLayout: SwipeRefreshLayout = root.findViewById(R.id.swipeLayout)
    val appliesFeedRecyclerView: RecyclerView = root.findViewById(R.id.appliesFeedRecyclerView)
    /**
     * No second lookup: this is the same list object, so an adapter set through either name lands
     * on one RecyclerView.
     */
    val recyclerView: RecyclerView = appliesFeedRecyclerView
    val emptyLayout: ConstraintLayout = root.findViewById(R.id.emptyLayout)
    val findJobs: View = root.findViewById(R.id.findJobs)
    val noResponse: LinearLayout = root.findViewById(R.id.noResponse)
    val notificationLLY: LinearLayout = root.findViewById(R.id.notificationLLY)
    val alert: View = root.findViewById(R.id.alert)

    companion object {
        // attachToParent goes to LayoutInflater.inflate; with true and a parent, inflate returns
        // the parent, so root and every lookup start from the parent instead of the layout's own
        // root.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AppliesFragmentBinding(inflater.inflate(R.layout.fragment_applies, parent, attachToParent))
    }
}
