/*
 * Feeds a RecyclerView with header and category rows taken from an AsyncListDiffer's current list,
 * and holds the selection state that the category holders share. Header items get a
 * HeaderViewHolder. Search-result and normal items both get a CategoryViewHolder on the same
 * layout, which reads and changes selectedIds and calls the two listener properties when rows are
 * bound or toggled.
 */
package location.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.data.entities.JobCategory
import app.bindings.HeaderItemBinding
import app.config.AppPreferences
import w0.SearchFilter
import app.layouts.SimilarJobsBinding
import app.models.SearchResultItemType
import app.registration.category.CategorySelectionListener
import app.remoteconfig.SearchState
import learn.FeedDiffCallback

class RegistrationCategoryAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    var selectionListener: OnCategorySelectionListener? = null
    var onCheckedChange: ((category: JobCategory, bool: Boolean) -> Unit)? =
        null

    val items = ArrayList<CategoryItem>()
    val differ = AsyncListDiffer(
        this,
        FeedDiffCallback<CategoryItem>(6)
    )

    /**
     * Ids of checked categories. Its size, compared against maxSelections, decides whether more
     * rows can be checked.
     */
    val selectedIds = hashSetOf<Int>()
    val searchState = SearchState()

    init {
        hasStableIds()
    }

    /** Hears a category row checked or unchecked. */
    interface OnCategorySelectionListener {
        fun onCategoryChecked(category: JobCategory?, isChecked: Boolean)
    }

    companion object {
        /**
         * Read from AppPreferences once, when the companion is first initialised, so later changes
         * to the preference are not seen.
         */
        val maxSelections = AppPreferences.maxAllowedCategories
    }

    override fun getFilter(): Filter {
        // Each call builds a new filter over this adapter.
        return SearchFilter(this, 3)
    }

    override fun getItemCount(): Int {
        return differ.currentList.count()
    }

    override fun getItemViewType(position: Int): Int {
        // Item types map to fixed codes: header 10, search result 20, normal 30.
        // onCreateViewHolder and onBindViewHolder switch on the same codes.
        val item = differ.currentList[position] as CategoryItem
        return when (item.type) {
            SearchResultItemType.TYPE_HEADER -> 10
            SearchResultItemType.TYPE_SEARCH_RESULT -> 20
            SearchResultItemType.TYPE_NORMAL -> 30
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position] as CategoryItem
        when (holder.itemViewType) {

            10 -> {
                holder as HeaderViewHolder
                holder.binding.title.text = item.title
            }

            20, 30 -> {
                // An item of a category type that has no category is left unbound.
                if (item.category != null) {
                    holder as CategoryViewHolder
                    holder.bindItem(item.category)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {

            10 -> {
                val binding =
                    HeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                return HeaderViewHolder(binding)
            }

            20, 30 -> {
                val binding =
                    SimilarJobsBinding.inflate(LayoutInflater.from(parent.context), parent)
                return CategoryViewHolder(this, binding)
            }

            else -> throw RuntimeException("Undefined View")
        }
    }
}
