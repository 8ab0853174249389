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

    fun submitList(list: List<CategoryItemModel>) {
        categories = list
        filtered = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = SearchFilter(this, 2)

    override fun getItemCount(): Int = filtered.size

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
            row.checkBox.isChecked = item.category?.checked == true
        }
    }
}
