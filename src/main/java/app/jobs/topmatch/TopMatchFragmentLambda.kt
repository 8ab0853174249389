/*
 * Implements the callbacks the top-match fragment uses as one Function1, where type picks the
 * behaviour and fixes what p1 must be. Type 0 reacts to paging load states by switching shimmers,
 * toasting errors and leaving the screen, and type 1 submits a page of items and starts collecting
 * task jobs. Types 2 and 4 navigate up on a footer click, and type 5 collects flag updates. Type 3
 * and any other value expect a Task and open the task success screen. A p1 of the wrong type fails
 * the cast with ClassCastException.
 */
package app.jobs.topmatch

import android.os.Handler
import android.os.Looper
import android.view.View
import app.talrara.ListItem
import com.lanletra.jobs.R.id as Ids
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.ui.talrara.topmatch.TopMatchJobsFragment
import app.util.EventParams
import app.util2.getErrorMessage
import app.util2.hideView
import app.util2.logAndShowToast
import app.util2.showView
import kotlin.Function1
import app.navigation.NavigationUtils
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState.Error as LoadStateError
import androidx.paging.LoadState.Loading as LoadStateLoading
import androidx.paging.LoadState.NotLoading as LoadStateNotLoading
import androidx.paging.PagingData
import kotlin.jvm.internal.Lambda

// type selects which of the fragment's callbacks this instance runs
class TopMatchFragmentLambda(val fragment: TopMatchJobsFragment, val type: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (type){
            0 -> {
                val loadState = p1 as CombinedLoadStates
                // Only a loading refresh starts a shimmer: the task shimmer when a task
                // exists, otherwise the parent shimmer. Not-loading and error states stop and hide
                // both.
                when (loadState.refresh) {
                    is LoadStateLoading -> {
                        // fragment.binding is dereferenced with !!, so this branch throws
                        // NullPointerException if called while binding is null.
                        if (fragment.task != null) {
                            fragment.binding!!.taskShimmerLayout.startShimmer()
                            showView(fragment.binding!!.taskShimmerLayout)
                        } else {
                            fragment.binding!!.parentShimmerLayout.startShimmer()
                            showView(fragment.binding!!.parentShimmerLayout)
                        }
                    }

                    else -> {
                        fragment.binding!!.taskShimmerLayout.stopShimmer()
                        hideView(fragment.binding!!.taskShimmerLayout)
                        fragment.binding!!.parentShimmerLayout.stopShimmer()
                        hideView(fragment.binding!!.parentShimmerLayout)

                        // Prepend errors win over append, and append over refresh: with both an
                        // append and a refresh error, only the append error is toasted.
                        val errorState: LoadStateError? = when {
                            loadState.prepend is LoadStateError -> loadState.prepend as LoadStateError
                            loadState.append is LoadStateError -> loadState.append as LoadStateError
                            loadState.refresh is LoadStateError -> loadState.refresh as LoadStateError
                            else -> null
                        }

                        errorState?.let {
                            val context = fragment.context
                            // With no context attached, the error is dropped without a toast.
                            if (context != null) {
                                logAndShowToast(context,getErrorMessage(it.error))
                            }
                        }
                    }
                }

                // Read after the shimmer handling, from the adapter's current items.
                val itemCount = fragment.adapter.itemCount
                with(loadState) {
                    // This block is entered for a loading or error refresh, or for a not-loading
                    // refresh whose appends reached the end of pagination.
                    if (refresh !is LoadStateNotLoading || append.endOfPaginationReached) {
                        // Worked cases: a refresh Error navigates up; a refresh NotLoading with
                        // end of pagination reached and 0 items navigates up; a refresh Loading
                        // with 3 items hides the parent shimmer that the first when may just have
                        // shown when task is null.
                        if (refresh is LoadStateError
                            || (refresh is LoadStateNotLoading && append.endOfPaginationReached && itemCount < 1)
                        ) {
                            // navigateUp runs on the main thread 400 ms after the post, not at
                            // once.
                            Handler(Looper.getMainLooper()).postDelayed(Runnable {

                                NavigationUtils.findNavController(fragment)
                                    .navigateUp()
                            }, 400)
                        } else if (refresh is LoadStateLoading && itemCount > 0) {
                            fragment.binding!!.parentShimmerLayout.stopShimmer()
                            hideView(fragment.binding!!.parentShimmerLayout)
                        }
                    }
                }
            }
            1 -> {
                // Unchecked cast: only that p1 is PagingData is checked at runtime, not its
                // element type.
                val pagingData = p1 as PagingData<ListItem>
                fragment.launchWithLifecycle {
                    fragment.adapter.submitData(pagingData)
                }
                fragment.launchWithLifecycle {
                    fragment.collectTaskJobs()
                }
            }
            2 -> {
                val view = p1 as View
                onFooterClick(view)
            }
            3 -> {
                // The Task is only cast, which throws if p1 is not a Task; navigateToSuccess
                // chooses its saved-state key from type alone.
                val it: Task = p1 as Task
                navigateToSuccess()
            }
            4 -> {
               val  view = p1 as View
                onFooterClick(view)
            }
            5 -> {
                // A null p1 throws here as well, since Boolean is non-null.
                val isApplied : Boolean = p1 as Boolean
                fragment.launchWithLifecycle {
                    fragment.collectFlagUpdates(isApplied)
                }

            }
            else ->  {
                // Reached for any type outside 0 to 5, which reads the "onApplyJobTask" key in
                // navigateToSuccess.
                val it: Task = p1 as Task
                navigateToSuccess()
            }
        }
        return Unit
    }

    /**
     * view is ignored and all three branches call navigateUp, so the result is the same for any
     * type.
     */
    fun onFooterClick(view: View) {
        when(type){
            2-> {
                NavigationUtils.findNavController(fragment)
                    .navigateUp()
            }
            4 -> {
                NavigationUtils.findNavController(fragment)
                    .navigateUp()
            }
            else ->{
                NavigationUtils.findNavController(fragment)
                    .navigateUp()
            }
        }
    }

    /**
     * Both branches navigate from topJobsFragment along the same action with
     * fragment.navigationArgs; they differ only in the saved-state key read from the current back
     * stack entry.
     */
    fun navigateToSuccess() {
        when (type){
            3-> {
                val parentBackStackEntry = EventParams.findNavController(fragment).currentBackStackEntry
                // Safe calls make status null when there is no current back stack entry.
                val status : Task? = parentBackStackEntry?.savedStateHandle?.get("Applied_on_jod")

                NavigationUtils.navigate(
                    NavigationUtils.findNavController(fragment),
                    Ids.topJobsFragment,
                    Ids.action_topJobsFragment_to_taskSuccessFragment,
                    fragment.navigationArgs
                )
            }
            else -> {
                val parentBackStackEntry = EventParams.findNavController(fragment).currentBackStackEntry
                val status : Task? = parentBackStackEntry?.savedStateHandle?.get("onApplyJobTask")

                NavigationUtils.navigate(
                    NavigationUtils.findNavController(fragment),
                    Ids.topJobsFragment,
                    Ids.action_topJobsFragment_to_taskSuccessFragment,
                    fragment.navigationArgs
                )
            }

        }

    }
}
