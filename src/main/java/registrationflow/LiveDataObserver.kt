/*
 * Drives the registration categories screen from two LiveData streams; the constructor's kind
 * picks which one this observer handles. On the categories stream it hides the loading bar, then
 * either toasts a connectivity message or replaces the fragment's category list and the adapter's
 * rows with the fetched job categories. The adapter and layout manager are created and attached on
 * first use. On the other stream it skips loading states, closes the progress dialog and toasts an
 * error's message.
 */
package registrationflow

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.models.SearchResultItemType
import app.util2.showTextToast
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.ui.registration.RegistrationCategoryFragment
import location.picker.CategoryItem
import location.picker.RegistrationCategoryAdapter
import wrappers.Resource

/**
 * The RxJava categories step's observers: kind 1 takes the fetched categories (a Resource) into
 * the list, any other kind the answer to sending the picked ones (a NetworkResult).
 */
class LiveDataObserver(
    private val fragment: RegistrationCategoryFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 1) {
            // A value of another type is ignored, and the progress bar stays shown.
            val resource = value as? Resource<*> ?: return
            fragment.loadingProgressBar?.hide()
            if (resource.status != NetworkResult.STATUS_SUCCESS) {
                fragment.context?.let { it.showTextToast(it.getString(R.string.check_your_internet)) }
                return
            }
            // Non-list data gives an empty list, and elements that are not JobCategory are
            // dropped.
            val categories = (resource.data as? List<*>).orEmpty().filterIsInstance<JobCategory>()
            // Cleared first, so a repeated answer does not list a category twice.
            fragment.categories.clear()
            fragment.categories.addAll(categories)
            // Only the first successful answer builds the adapter; once fragment.adapter is set,
            // later answers reuse it.
            val adapter = fragment.adapter ?: RegistrationCategoryAdapter(fragment.requireContext()).also {
                fragment.adapter = it
                fragment.categoriesRecyclerView?.layoutManager = LinearLayoutManager(fragment.context)
                fragment.categoriesRecyclerView?.adapter = it
            }
            adapter.items.clear()
            categories.forEach { adapter.items.add(CategoryItem(SearchResultItemType.TYPE_NORMAL, it)) }
            // A copy is submitted so later edits to adapter.items do not change the list the
            // differ holds.
            adapter.differ.submitList(ArrayList(adapter.items), null)
            fragment.infoTextView?.visibility = android.view.View.VISIBLE
        } else {
            val result = value as? NetworkResult<*> ?: return
            // A loading result leaves the dialog open; only a finished answer closes it.
            if (result is NetworkLoading<*>) return
            // dismissAllowingStateLoss closes the dialog even after the fragment's state is saved.
            fragment.progressDialog?.get()?.dismissAllowingStateLoss()
            if (result is NetworkError) {
                fragment.context?.let { it.showTextToast(result.error.message) }
            }
        }
    }
}
