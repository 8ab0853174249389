/*
 * Runs one of four text-filtering strategies chosen by kind, each tied to a different adapter held
 * in target: kind 0 publishes a Cursor obtained from the target, kind 1 filters Keywords, and kind
 * 2 and every other value filter CategoryItemModel lists. Android's Filter calls performFiltering
 * on a worker thread and then publishResults on the main thread, so each kind builds a
 * FilterResults in the first step and hands it to its adapter in the second. The same kind switch
 * in convertResultToString turns a chosen result back into text. Kind and target are set once in a
 * constructor and never change, and every branch casts target to the type it expects.
 */
package w0

import android.database.Cursor
import android.util.Log
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.h3_2
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Keywords
import app.dashboard.handlers.KeywordAdapter
import app.models.SearchResultItemType
import app.profile.edit.CategoryAdapter
import registration.CategoryItemModel
import location.picker.RegistrationCategoryAdapter
import sorting.ComparatorHolder
import java.util.Locale

class SearchFilter : Filter {

    /**
     * Selects the branch in all three overrides: 0, 1, 2, or any other value for the registration
     * category adapter.
     */
    val kind: Int
    val target: Any

    constructor(target: Filterable, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 0; the target is later cast to both h3_2 and b_2, so it must be both of those
     * types as well as c_2.
     */
    constructor(target: c_2) : super() {
        this.kind = 0
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun performFiltering(constraint: CharSequence?): android.widget.Filter.FilterResults {
        return when (kind) {
            0 -> {
                val adapter = target as h3_2
                // A null constraint becomes an empty query rather than skipping the call.
                val query = if (constraint == null) "" else constraint.toString()
                val searchView: View = adapter.k
                var filtered: Cursor? = null
                // The call on the adapter runs only when the view in k is visible and its window
                // is showing; otherwise filtered stays null and an empty result is published.
                if (searchView.visibility == View.VISIBLE && searchView.windowVisibility == View.VISIBLE) {
                    try {
                        filtered = adapter.g(adapter.l, query)
                        // Reading count here happens on the worker thread inside the try, so a
                        // RuntimeException it raises is caught and logged instead of surfacing
                        // later on the main thread.
                        if (filtered != null) filtered.count
                    } catch (e: RuntimeException) {
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                        filtered = null
                    }
                }
                val results = android.widget.Filter.FilterResults()
                // Null, whether from the visibility check or a caught exception, publishes count 0
                // and null values, which publishResults then skips.
                if (filtered != null) {
                    results.count = filtered.count
                    results.values = filtered
                } else {
                    results.count = 0
                    results.values = null
                }
                results
            }
            1 -> {
                val adapter = target as KeywordAdapter
                // Blank or null constraints store null in query; anything else stores the raw
                // text.
                adapter.query = if (constraint != null && constraint.toString().isNotBlank()) constraint.toString() else null
                val results = android.widget.Filter.FilterResults()

                // In remote mode nothing is filtered locally; the query, or an empty string when
                // it is blank, goes to onSearch if one is set.
                val found: Any = if (adapter.remote) {
                    val query = constraint as String?
                    if (query != null && query.isNotBlank()) {
                        adapter.onSearch?.invoke(query)
                    } else {
                        adapter.onSearch?.invoke("")
                    }
                    Unit
                } else {
                    val query = constraint as String?
                    var filtered = ArrayList<Keywords?>()

                    // An empty query shows only the non-null items whose isLocal() is true.
                    if (query.isNullOrEmpty()) {
                        val local = adapter.all.filter { it != null && it.isLocal() }
                        filtered.addAll(local.filterNotNull())
                    } else {
                        for (item in adapter.all) {
                            val itemLabel = item?.label?.lowercase().toString()
                            val score = adapter.state.similarity(itemLabel, query.lowercase().trim())
                            // Items scoring above 0.7 keep their computed score and skip the
                            // substring test.
                            if (score > 0.7) {
                                item?.similarityScore = score
                                filtered.add(item)
                                continue
                            }

                            // This fallback is case-sensitive and uses the untrimmed query: with a
                            // score of at most 0.7, query "Dev" matches label "Developer" and gets
                            // score 0.9, while "dev" does not.
                            if (item != null && item.label.contains(query) == true) {
                                item.similarityScore = 0.9
                                filtered.add(item)
                            }
                        }
                        // Only the non-empty case is sorted, with ComparatorHolder(6).
                        filtered = ArrayList(filtered.sortedWith(ComparatorHolder(6)))
                    }
                    filtered
                }

                // In remote mode this cast fails; Filter catches the exception and publishes empty results
                val filteredList = found as ArrayList<Keywords>
                results.values = filteredList
                results.count = filteredList.size
                results
            }

            2 -> {
                val adapter = target as CategoryAdapter
                val query = constraint!!.toString()
                val filteredList =
                    if (query.isEmpty()) {
                        // An empty query keeps every category, as a copy, so the appends below
                        // never touch adapter.categories.
                        ArrayList(adapter.categories)
                    } else {
                        val result = mutableListOf<CategoryItemModel>()
                        // Only TYPE_NORMAL entries are tested, so headers already in categories
                        // never appear among the matches. A name scoring above 0.7 wins first,
                        // then a lowercase substring match with the fixed score 0.9, then keywords
                        // or slug, which add the category without setting a score.
                        adapter.categories.forEach categoryLoop@{ category ->
                            if (category.type != SearchResultItemType.TYPE_NORMAL) return@categoryLoop

                            val cat = category.category
                            val catName = cat?.name?.lowercase().toString()

                            val similarity = adapter.searchState.similarity(catName, query.trim().lowercase().trim())

                            val isSimilar = similarity > 0.7

                            when {
                                isSimilar -> {
                                    cat?.similarityScore = similarity
                                    result.add(CategoryItemModel(SearchResultItemType.TYPE_NORMAL, cat))
                                }
                                cat?.name?.lowercase()?.contains(query.trim().lowercase().trim()) == true -> {
                                    cat?.similarityScore = 0.9
                                    result.add(CategoryItemModel(SearchResultItemType.TYPE_NORMAL, cat))
                                }
                                else -> {
                                    val keywords = cat?.keywords
                                    // Separators become spaces before splitting. For example,
                                    // "sales-rep" gives ["sales", "rep"]. A query made only of
                                    // symbols leaves an empty first word, which matches no
                                    // keyword.
                                    val words = "[^a-zA-Z0-9]".toRegex()
                                        .replace(query.trim().lowercase(Locale.getDefault()), " ")
                                        .trim().lowercase(Locale.getDefault())
                                        .trim()
                                        .split(" ")
                                    // Only the first word of the query is compared with the keywords
                                    val firstWord = words.firstOrNull()?.replace("[", "")?.replace("]", "")
                                    val keywordMatch = !firstWord.isNullOrEmpty() &&
                                        keywords?.any { it.contains(firstWord, true) } == true
                                    // The slug check uses the trimmed query without lowercasing,
                                    // so it is case-sensitive.
                                    val slugMatch = cat?.slug?.contains(query.trim()) == true

                                    if (keywordMatch || slugMatch) {
                                        result.add(CategoryItemModel(SearchResultItemType.TYPE_NORMAL, cat))
                                    }
                                }
                            }
                        }
                        result.apply {
                            // The header's count is taken before the header is inserted, so three
                            // matches give a header reading three, followed by those three
                            // entries.
                            if (size > 0) {
                                add(0, CategoryItemModel(
                                    SearchResultItemType.TYPE_HEADER,
                                    null,
                                    adapter.context?.getString(R.string.search_results, size.toString())
                                ))
                            }
                        }
                    }

                // When the list is shorter than the full set, a second header and every category
                // are appended; 3 matches out of 20 give 1 + 3 + 1 + 20 = 25 entries. No matches
                // still gives the all-categories header and the full list, while an empty query,
                // being a full copy, gets nothing appended.
                if (filteredList.size < adapter.categories.size) {
                    filteredList.add(CategoryItemModel(
                        SearchResultItemType.TYPE_HEADER,
                        null,
                        adapter.context?.getString(R.string.all_categories)
                    ))
                    filteredList.addAll(adapter.categories)
                }

                // count is left at its default; publishResults for this kind reads only values.
                android.widget.Filter.FilterResults().apply {
                    values = filteredList
                }
            }

            else -> {
                val adapter = target as RegistrationCategoryAdapter
                val query = constraint!!.toString()
                val filteredList =
                    if (query.isEmpty()) {
                        // An empty query reuses adapter.items itself; its size equals items.size,
                        // so nothing is appended to it below.
                        adapter.items
                    } else {
                        val matchedList = mutableListOf<CategoryItemModel>()
                        adapter.items.forEach lambda@{ category ->
                            if (category.type != SearchResultItemType.TYPE_NORMAL) return@lambda

                            val cat = category.category
                            val catName = cat?.name?.lowercase().toString()

                            val similarity = adapter.searchState.similarity(catName, query.trim().lowercase().trim())

                            val nameContainsQuery = cat?.name?.lowercase()?.contains(query.trim().lowercase().trim()) == true

                            when {
                                // Unlike kind 2, the name substring match is checked before
                                // similarity, so such a name always gets 0.9 even when its
                                // similarity is higher.
                                nameContainsQuery -> {
                                    cat?.similarityScore = 0.9
                                    matchedList.add(CategoryItemModel(SearchResultItemType.TYPE_NORMAL, cat))
                                }
                                similarity > 0.7 -> {
                                    cat?.similarityScore = similarity
                                    matchedList.add(CategoryItemModel(SearchResultItemType.TYPE_NORMAL, cat))
                                }
                                else -> {
                                    val keywords = cat?.keywords
                                    val queryTokens = "[^a-zA-Z0-9]".toRegex()
                                        .replace(query.trim().lowercase(Locale.getDefault()), " ")
                                        .trim().lowercase(Locale.getDefault())
                                        .trim()
                                        .split(" ")

                                    // Only the first word of the query is compared with the keywords
                                    val firstToken = queryTokens.firstOrNull()?.replace("[", "")?.replace("]", "")
                                    val keywordMatch = !firstToken.isNullOrEmpty() &&
                                        keywords?.any { it.contains(firstToken, true) } == true
                                    val slugMatch = cat?.slug?.contains(query.trim()) == true

                                    if (keywordMatch || slugMatch) {
                                        matchedList.add(CategoryItemModel(SearchResultItemType.TYPE_NORMAL, cat))
                                    }
                                }
                            }
                        }
                        // Matches are sorted with ComparatorHolder(13) and the order is reversed
                        // before the count header goes in at index 0.
                        ArrayList(matchedList.sortedWith(ComparatorHolder(13)).reversed()).apply {
                            if (size > 0) add(0, CategoryItemModel(SearchResultItemType.TYPE_HEADER, null,
                                adapter.context?.getString(R.string.search_results, size.toString())))
                        }
                    }

                // Same append rule as kind 2: a shorter result gets the all-categories header and
                // then the full items list.
                if (filteredList.size < adapter.items.size) {
                    filteredList.add(CategoryItemModel(SearchResultItemType.TYPE_HEADER, null, adapter.context?.getString(R.string.all_categories)))
                    filteredList.addAll(adapter.items)
                }

                android.widget.Filter.FilterResults().apply {
                    values = filteredList
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: android.widget.Filter.FilterResults) {
        when (kind) {
            0 -> {
                // results.values is applied through b only when it is non-null and a different
                // object from the one in c, so an empty result or the same Cursor again leaves the
                // adapter unchanged.
                val oldCursor = (target as b_2).c
                val values = results.values
                if (values != null && values !== oldCursor) {
                    (target as h3_2).b(values as Cursor)
                }
            }

            1 -> {
                val adapter = target as KeywordAdapter
                // onCount hears every count, including 0, before the list is touched.
                adapter.onCount?.invoke(results.count)
                // With no results, shown keeps its previous list and the adapter is invalidated
                // instead of refreshed.
                if (results.count > 0) {
                    adapter.shown = results.values as ArrayList<Keywords?>
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyDataSetInvalidated()
                }
            }

            2 -> {
                val adapter = target as CategoryAdapter
                // The published list replaces filtered wholesale; adapter.categories stays intact
                // for the next query.
                adapter.filtered = results.values as ArrayList<CategoryItemModel>
                adapter.notifyDataSetChanged()
            }

            else -> {
                val adapter = target as RegistrationCategoryAdapter
                val mappedList = ArrayList<CategoryItemModel>()
                // A null or non-ArrayList value becomes an empty list; either way a fresh
                // ArrayList is submitted, never the list from results or adapter.items itself, and
                // no commit callback is passed.
                val resultList = results.values as? ArrayList<CategoryItemModel>
                mappedList.addAll(resultList ?: emptyList())
                adapter.differ.submitList(mappedList, null)
            }
        }
    }

    override fun convertResultToString(resultValue: Any?): CharSequence? {
        // Kind 0 delegates to c with the Cursor, kind 1 uses the Keywords label, and the category
        // kinds fall back to Filter's default.
        return when (kind) {
            0 -> (target as h3_2).c(resultValue as Cursor?)
            1 -> (resultValue as Keywords).label
            else -> super.convertResultToString(resultValue)
        }
    }
}
