/*
 * Shows a paged list of jobs for a filter query, optionally tied to a task passed as a navigation
 * argument. onCreate reads the arguments before onCreateView runs, and onCreateView uses the task
 * to pick the colors and which header views are shown. onViewCreated attaches the adapter, a
 * paging scroll listener and observers on the view model's jobs and taskJobs LiveData and on a
 * saved-state result key. onDestroyView detaches the adapter's listeners, because the adapter is
 * held by the fragment and outlives each view.
 */
package com.lanletra.jobs.ui.talrara.topmatch

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.search.n_2
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.data.network.body.JobFilterQuery
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.SharedViewModel
import app.support.findChildViewById
import views.setSafeOnClickListener
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.feedback.ResponsesCallbackHandler as FooterClickListener
import feed.JobActionCallback as LoadMoreListener
import listeners.PaginationScrollListener
import com.lanletra.jobs.ui.base.BaseFragment
import app.jobs.topmatch.TaskHolder
import app.jobs.topmatch.TopJobsAdapter
import app.jobs.topmatch.TopMatchFragmentLambda
import app.jobs.topmatch.TopMatchFragmentRunnable
import app.navigation.NavigationUtils.findNavController
import app.util.logFragmentScreenView
import app.util2.hideView
import app.util2.showView

class TopMatchJobsFragment : BaseFragment() {
    var filterQuery: JobFilterQuery? = null
    var task: Task? = null
    val adapter: TopJobsAdapter = TopJobsAdapter(activity)
    val viewModel by viewModels<TopMatchJobsViewModel>()
    var binding: n_2? = null
    val bundle = Bundle()
    val listener = TopMatchFragmentLambda(this, 0)
    val navArgs by navArgs<TaskHolder>()

    companion object {
        const val TAG_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        // The host activity must be non-null and must yield a SharedViewModel from its
        // ViewModelProvider, otherwise creation stops with an exception.
        if (activity == null || (ViewModelProvider(activity)[SharedViewModel::class.java] as SharedViewModel?) == null) {
            throw Exception("Invalid Activity")
        }
        // With arguments present, the query is first limited to top matches. When a task argument
        // also exists, markFromTask runs and the flag goes back to false, so a task-based query
        // never keeps that limit. A null filterQuery skips both apply blocks.
        if (arguments != null) {
            filterQuery = navArgs.filterQuery
            filterQuery?.apply { topMatchJobsOnly = true }
            task = navArgs.task
            if (task != null) {
                filterQuery?.apply {
                    markFromTask()
                    topMatchJobsOnly = false
                }
            }
        }
        val screenName = TopMatchJobsFragment::class.java.simpleName
        logFragmentScreenView(this, screenName, screenName)
        // The runnable is posted to the main looper with a 330 ms delay, so it runs after onCreate
        // has returned.
        Handler(Looper.getMainLooper()).postDelayed(TopMatchFragmentRunnable(this, 0), 330L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast assumes the host is DashboardActivity and throws ClassCastException for any
        // other host. The task read in onCreate picks the status bar color: a null task gives
        // colorFFF6E0 and any task gives colorWhite.
        val mainHostActivity = activity as DashboardActivity
        mainHostActivity.setBottomNavHidden(true, false)
        mainHostActivity.setStatusBarColor2(if (task == null) R.color.colorFFF6E0 else R.color.colorWhite)
        // The layout is inflated without a parent, so container layout params are not applied. Its
        // root must be a CoordinatorLayout for the cast below.
        val v = inflater.inflate(R.layout.fragment_top_jobs, null, false)
        val appbar = requireChildView<AppBarLayout>(v, R.id.appbar)
        val collapsingBar = requireChildView<CollapsingToolbarLayout>(v, R.id.collapsingBar)
        val icon = requireChildView<ImageView>(v, R.id.icon)
        val ivTask = requireChildView<AppCompatImageView>(v, R.id.ivTask)
        val jobsRV = requireChildView<RecyclerView>(v, R.id.jobsRV)
        val ll = requireChildView<FrameLayout>(v, R.id.ll)
        val llTask = requireChildView<LinearLayout>(v, R.id.llTask)
        val parentShimmerLayout = requireChildView<ShimmerFrameLayout>(v, R.id.parentShimmerLayout)
        val root = v as CoordinatorLayout
        val taskShimmerLayout = requireChildView<ShimmerFrameLayout>(v, R.id.taskShimmerLayout)
        val title = requireChildView<TextView>(v, R.id.title)
        val toolbarLayout = requireChildView<ConstraintLayout>(v, R.id.toolbarLayout)
        val tvDescription = requireChildView<AppCompatTextView>(v, R.id.tvDescription)
        val tvHeader = requireChildView<AppCompatTextView>(v, R.id.tvHeader)
        // root is passed in both the first and the tenth positions.
        binding = n_2(
            root, appbar, collapsingBar, icon, ivTask, jobsRV, ll, llTask, parentShimmerLayout,
            root, taskShimmerLayout, title, toolbarLayout, tvDescription, tvHeader
        )
        // Only with a task: the backgrounds turn white, one binding view is hidden and another is
        // shown, and the adapter shows its footer.
        if (task != null) {
            root.setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.colorWhite))
            (binding!!.b as TextView).hideView()
            (binding!!.j as LinearLayout).showView()
            (binding!!.e as CollapsingToolbarLayout)
                .setBackgroundColor(ColorCompat.getColor(requireContext(), R.color.colorWhite))
            adapter.showFooter = true
        }
        // binding is replaced each time onCreateView runs, and the returned view is read from the
        // new instance.
        return binding!!.l as CoordinatorLayout
    }

    // Fails with the missing view's resource name, as generated view bindings do
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> requireChildView(view: View, id: Int): T =
        findChildViewById(view, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * The adapter is a fragment field that survives view destruction. Its load-state listener,
     * footer items, view positions and paging listener are therefore cleared here, so they do not
     * keep references from the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter.run {
            removeLoadStateListener(this@TopMatchJobsFragment.listener)
            footerItems.clear()
            viewPositions.clear()
            pagingHelper.listener = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val llm = LinearLayoutManager(activity)

        (binding!!.i as RecyclerView).apply {
            setHasFixedSize(false)
            adapter = this@TopMatchJobsFragment.adapter
            layoutManager = llm
            // PaginationScrollListener is given 3, the same layout manager that was set on the
            // list, and this fragment.
            addOnScrollListener(PaginationScrollListener(3, llm, this@TopMatchJobsFragment))
        }

        adapter.apply {
            listener = LoadMoreListener(this@TopMatchJobsFragment, 3)
            callback = FooterClickListener(this@TopMatchJobsFragment, 3)
        }

        (binding!!.f as ImageView).setSafeOnClickListener(TopMatchFragmentLambda(this, 4))

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again each time onViewCreated runs.
        viewModel.taskJobs.observe(viewLifecycleOwner, Observer(TopMatchFragmentLambda(this, 5)))

        viewModel.jobs.observe(viewLifecycleOwner, Observer(TopMatchFragmentLambda(this, 1)))

        // This watches the "onApplyJobTask" key in the current back stack entry's saved state,
        // where a later destination can leave a result. The block is skipped when there is no
        // current entry.
        findNavController(this).currentBackStackEntry?.savedStateHandle?.run {
            getLiveData<Any>("onApplyJobTask")
                .observe(viewLifecycleOwner, Observer(TopMatchFragmentLambda(this@TopMatchJobsFragment, 6)))
        }
    }
}
