/*
 * Wraps the submitted roles as CategoryItemModel rows and keeps two lists: categories holds the
 * whole set, and filtered holds a copy that is bound to the view. Header rows show only a title.
 * Role rows show a checkbox that is kept in step with the category and with the selection
 * listener's sheet.
 */
package app.profile.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.bindings.HeaderItemBinding
import app.layouts.SimilarJobsBinding
import app.models.SearchResultItemType
import app.remoteconfig.SearchState
import registration.CategoryItemModel
import com.lanletra.jobs.data.entities.JobCategory
import w0.SearchFilter

/**
 * The profile's job role list: every role as submitted ([categories]) and the rows shown
 * ([filtered]): a search's matches under a header, then all roles.
 */
class CategoryAdapter(val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    var categories: List<CategoryItemModel> = emptyList()
    var filtered: ArrayList<CategoryItemModel> = ArrayList()
    val searchState = SearchState()

    /** The roles as submitted. */
    val items: List<CategoryItemModel>
        get() = categories

    /** Told when a role is checked or unchecked, and of the roles already checked when a list comes in. */
    var selectionListener: CategorySelectionHandler? = null

    /** Takes the roles (job categories, or rows already made of them) to list. */
    fun submitList(list: List<Any>) {
        // A JobCategory is wrapped as a TYPE_NORMAL row. Any entry that is neither a row nor a
        // JobCategory throws a ClassCastException.
        categories = list.map { if (it is CategoryItemModel) it else CategoryItemModel(SearchResultItemType.TYPE_NORMAL, it as JobCategory) }
        // Roles that arrive already checked are reported as selected, so the listener starts in
        // step with the list; nothing is reported while selectionListener is null.
        categories.mapNotNull { it.category }.filter { it.isChecked }.forEach { selectionListener?.updateSelection(it, true) }
        // filtered is a separate ArrayList, so changing it leaves categories whole.
        filtered = ArrayList(categories)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = SearchFilter(this, 2)

    override fun getItemCount(): Int = filtered.size

    /**
     * 10 marks a header row and 30 marks every other row; onCreateViewHolder picks the holder from
     * these two values.
     */
    override fun getItemViewType(position: Int): Int =
        if (filtered[position].type == SearchResultItemType.TYPE_HEADER) 10 else 30

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 10) SectionViewHolder(this, HeaderItemBinding.inflate(inflater, parent))
        else object : RecyclerView.ViewHolder(SimilarJobsBinding.inflate(inflater, parent).root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = filtered[position]
        if (holder is SectionViewHolder) {
            holder.binding.title.text = item.title
        } else {
            val row = SimilarJobsBinding(holder.itemView, holder.itemView.findViewById(com.lanletra.jobs.R.id.jobCatImage),
                holder.itemView.findViewById(com.lanletra.jobs.R.id.jobCatTitle), holder.itemView.findViewById(com.lanletra.jobs.R.id.checkBox))
            row.jobCatTitle.text = item.category?.name
            val category = item.category
            // The recycled row's old listener is removed first; otherwise setting isChecked below
            // would report a change for the category that was bound before.
            row.checkBox.setOnCheckedChangeListener(null)
            // A row is checked when its category is flagged or its id is in the sheet's
            // selectedIds; a row with no category shows unchecked.
            row.checkBox.isChecked = category?.isChecked == true || (category != null && selectionListener?.sheet?.selectedIds?.contains(category.id) == true)
            row.checkBox.setOnCheckedChangeListener { _, checked ->
                category?.isChecked = checked
                selectionListener?.updateSelection(category, checked)
            }
            // Tapping anywhere on the row toggles the box, which then runs the listener above.
            row.root.setOnClickListener { row.checkBox.toggle() }
        }
    }
}
