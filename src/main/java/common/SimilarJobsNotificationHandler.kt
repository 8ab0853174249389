/*
 * Each handler is built for one fixed kind and turns a single callback value into changes on the
 * fragment it holds. It reads and writes the fragment's own fields directly (dialog,
 * dialogBuilder, hasLoadedJob, binding, dataLoaded, similarJobsResponse, adapter), so those must
 * be reachable from this package. What the value means depends on the kind: it is ignored for 0,
 * taken as a flag for 4, and taken as a network state for 5.
 */
package common

import android.view.View
import app.util2.hideView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.network.ApiErrorState
import com.lanletra.jobs.data.network.ApiSuccessState
import com.lanletra.jobs.data.network.responsebody.SimilarJobsResponse
import com.lanletra.jobs.ui.applies.SimilarJobsNotificationFragment
import extensions.logAndShowToast
import app.navigation.navController

/**
 * The similar-jobs notification page's callbacks; [kind] says which: 0 the back icon's click, 4 the
 * job details' loading state (the loading popup while it loads), 5 the similar jobs' state (the
 * list filled from the server's answer, the shimmer hidden once it ends).
 */
class SimilarJobsNotificationHandler(
    private val fragment: SimilarJobsNotificationFragment,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Any kind other than 0, 4 or 5 falls through the when and does nothing.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.navController().navigateUp()
            4 -> {
                // Only the Boolean true shows the popup; false, null or any other value takes the
                // dismiss branch and marks the job as loaded.
                if (value == true) {
                    // Each true builds a new dialog and replaces the stored one; with no
                    // dialogBuilder the dialog becomes null and nothing shows.
                    fragment.dialog = fragment.dialogBuilder?.setView(R.layout.layout_progress_dialog)?.create()
                    fragment.dialog?.show()
                } else {
                    fragment.dialog?.dismiss()
                    // This is set whenever loading ends, whether or not the job arrived.
                    fragment.hasLoadedJob = true
                }
            }
            5 -> {
                // Once the view is gone, the state is dropped and dataLoaded stays unchanged.
                val binding = fragment.binding ?: return
                when (value) {
                    is ApiSuccessState<*> -> {
                        fragment.dataLoaded = true
                        fragment.similarJobsResponse = value.data as SimilarJobsResponse?
                        binding.shimmerLayout.stopShimmer()
                        binding.shimmerLayout.hideView()
                        // Clearing first makes each answer replace the list rather than add to it;
                        // null data or null jobs leaves the list empty.
                        fragment.adapter.items.clear()
                        fragment.adapter.items.addAll(fragment.similarJobsResponse?.jobs.orEmpty())
                        fragment.adapter.notifyDataSetChanged()
                    }
                    is ApiErrorState -> {
                        // The error path ends the shimmer the same way but keeps the items and
                        // dataLoaded as they were; any other state reaches neither branch and the
                        // shimmer keeps running.
                        binding.shimmerLayout.stopShimmer()
                        binding.shimmerLayout.hideView()
                        // The toast is shown only while the fragment still has a context.
                        fragment.context?.let { logAndShowToast(it, value.throwable.message) }
                    }
                }
            }
        }
    }
}
