package app.dashboard.handlers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.lanletra.jobs.data.entities.Keywords

/**
 * The search box's suggestions: the keywords whose label holds the typed text, the user's recent
 * (local) searches first. searchCallback hears each typed query; a tapped row goes to
 * clickCallback with its position.
 */
class KeywordAdapter(private val context: Context) : BaseAdapter(), Filterable {

    /** The suggestions shown now. */
    var items: List<Keywords> = emptyList()
        private set

    /** The text that the shown suggestions were matched against, null before any typing. */
    var query: String? = null

    /** What the user typed before picking or speaking a search (the search results log it). */
    val typedSearchTerm: String? get() = query

    /** The typed text, as the search results' keyboard search logs it. */
    val defaultKeyword: String? get() = query

    var clickCallback: ((Int) -> Unit)? = null
    var searchCallback: ((String?) -> Unit)? = null

    private var keywords: List<Keywords> = emptyList()

    // What the shared filter (w0.SearchFilter, kind 1) reads and sets: in remote mode a query goes
    // to onSearch; otherwise it matches [all] by [state]'s similarity, shows them and tells onCount.
    var remote: Boolean = false
    var onSearch: ((String) -> Unit)? = null
    var onCount: ((Int) -> Unit)? = null
    val state = app.remoteconfig.SearchState()
    val all: List<Keywords?>
        get() = keywords
    var shown: List<Keywords?>
        get() = items
        set(value) { items = value.filterNotNull() }

    /** All the keywords that suggestions are picked from. */
    fun setKeywords(list: List<Keywords>) {
        keywords = list
        items = match(keywords, query)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
        (view as TextView).text = items[position].label
        view.setOnClickListener { clickCallback?.invoke(position) }
        return view
    }

    override fun getFilter(): Filter = keywordFilter

    private val keywordFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val matches = match(keywords, constraint?.toString())
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            query = constraint?.toString()
            items = (results?.values as? List<Keywords>) ?: emptyList()
            searchCallback?.invoke(query)
            if (items.isEmpty()) notifyDataSetInvalidated() else notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? Keywords)?.label ?: ""
    }

    private fun match(list: List<Keywords>, text: String?): List<Keywords> {
        val typed = text?.trim()?.lowercase().orEmpty()
        return list.filter { typed.isEmpty() || it.label.lowercase().contains(typed) }
            .sortedWith(compareByDescending<Keywords> { it.local }.thenBy { it.label.length })
            .take(MAX_SUGGESTIONS)
    }

    companion object {
        private const val MAX_SUGGESTIONS = 20
    }
}
