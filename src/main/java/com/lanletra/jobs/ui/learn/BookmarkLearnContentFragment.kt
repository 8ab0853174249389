/*
 * Lists the user's saved learn content and records like and save taps so other screens can update.
 * onCreate starts loading through the fragment-scoped BookmarkViewModel, and onViewCreated binds
 * its content, loading and empty states to the list, the shimmer and the empty layout. Each tap
 * appends to paired id and flag lists, and onDestroyView sends these as fragment results before it
 * drops the binding. Pull-to-refresh and a "refresh_bookmark" result both go to a
 * BookmarkRefreshListener built on this fragment.
 */
package com.lanletra.jobs.ui.learn

import app.models.AnalyticsEvent
import app.models.UserAction
import app.util.AnalyticsSink as AnalyticsHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.datasources.LearnFeedRequestBody
import com.lanletra.jobs.databinding.FragmentLearnContentBookmarksBinding
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.viewModel.BookmarkViewModel
import com.lanletra.jobs.ui.viewModel.LearnViewModel
import app.learn.BookmarkFragmentCallbacks as BookmarkRefreshListener
import app.learn.LearnBaseFragment
import learnfeed.LearnContentAdapter
import app.config.AppPreferences as PreferenceHelper
import app.util.logEvent

class BookmarkLearnContentFragment : LearnBaseFragment() {
    var binding: FragmentLearnContentBookmarksBinding? = null

    val bookmarkViewModel : BookmarkViewModel by viewModels()

    /**
     * Activity-scoped, so it is shared with the other fragments of the host activity.
     */
    val learnViewModel: LearnViewModel by activityViewModels()

    var analyticsHelper: AnalyticsHelper? = null
    var preferenceHelper: PreferenceHelper? = null

    /**
     * Each id list pairs by index with its flag list. Every tap appends one id and one flag, so
     * two save taps on item 7 give ids [7, 7] with the two flags in tap order.
     */
    val likedContentIds : ArrayList<Int> = arrayListOf()
    val savedContentIds : ArrayList<Int> = arrayListOf()
    val likedFlags : ArrayList<Boolean> = arrayListOf()
    val savedFlags : ArrayList<Boolean> = arrayListOf()

    val contentAdapter = LearnContentAdapter()
    /** The kind of the last like or save tap (BookmarkActionListener). */
    var lastAction: UserAction? = null
    /** The feed this screen lists: the saved items (BookmarkStateObserver shows its shimmer). */
    var feedType: UserAction = UserAction.BOOKMARK
    companion object{
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested in onCreate, so coming back from the back stack with a new view does not fetch
        // again.
        viewModel().fetchLearnFeed(LearnFeedRequestBody(bookmark = true))
        logEvent(
            this,
            AnalyticsEvent.BOOKMARK_PAGE_ENTER
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View {
        // Nullable because onDestroyView clears it; the !! accesses assume a live view.
        binding = FragmentLearnContentBookmarksBinding.inflate(layoutInflater, container, false)
        val activity = activity as DashboardActivity
        activity.setBottomNavHidden(true, false)
        activity.setStatusBarColor2(R.color.colorWhite)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sent only if taps happened, with the flags as a boolean array at the same indexes as the
        // ids.
        if(savedContentIds.count()>0) {
            val bundle = Bundle()
            bundle.putIntegerArrayList("content_array",savedContentIds)
            bundle.putBooleanArray("flags_array",savedFlags.toBooleanArray())
            requireActivity().supportFragmentManager.setFragmentResult("refresh_learn_content_on_save",bundle)
        }
        if(likedContentIds.count()>0) {
            val bundle = Bundle()
            bundle.putIntegerArrayList("content_array",likedContentIds)
            bundle.putBooleanArray("flags_array",likedFlags.toBooleanArray())
            requireActivity().supportFragmentManager.setFragmentResult("refresh_learn_content_on_like",bundle)
        }
        // Dropped only after the results are sent.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.backButton.setOnClickListener { activity?.finish() }
        val rvHome = binding!!.rvBookmarks
        rvHome.setHasFixedSize(true)
        rvHome.layoutManager = LinearLayoutManager(rvHome.context)
        rvHome.adapter = contentAdapter
        // If bookmarkedContent() returns null, the list is never filled.
        viewModel().bookmarkedContent()?.observe(viewLifecycleOwner) { contents ->
            contentAdapter.submitList(contents)
        }
        // A null value counts as false and hides the shimmer; the empty state below does the same.
        viewModel().loadingState().observe(viewLifecycleOwner) { isLoading ->
            binding?.shimmerParent?.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        }
        viewModel().emptyState().observe(viewLifecycleOwner) { isEmpty ->
            binding?.emptyStateLayout?.visibility = if (isEmpty == true) View.VISIBLE else View.GONE
        }

        contentAdapter.onBookmarkClick = { content ->
            savedContentIds.add(content.id)
            savedFlags.add(content.bookmarked)
        }
        contentAdapter.onLikeClick = { content ->
            likedContentIds.add(content.id)
            likedFlags.add(content.liked)
        }

        // Tied to viewLifecycleOwner, so the listener goes away with the view.
        requireActivity().supportFragmentManager.setFragmentResultListener("refresh_bookmark",viewLifecycleOwner,BookmarkRefreshListener(this))

        binding!!.root.setOnRefreshListener(BookmarkRefreshListener(this))
    }
    /** The connection changed (BookmarkStateObserver): the saved items load again from the start. */
    fun onNetworkStateChanged() {
        // Sets reset = true as well as bookmark, unlike the first load in onCreate.
        viewModel().fetchLearnFeed(LearnFeedRequestBody(reset = true, bookmark = true))
    }

    fun viewModel(): BookmarkViewModel {
        return bookmarkViewModel
    }

}
