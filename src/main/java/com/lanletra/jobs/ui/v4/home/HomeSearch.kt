package com.lanletra.jobs.ui.v4.home

import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.dashboard.handlers.KeywordAdapter
import com.lanletra.jobs.data.entities.Keywords
import kotlinx.coroutines.launch
import refs.ValueRef

/** The search box's keyboard action: a search with the typed text. */
class HomeSearchActionListener(private val fragment: HomeFragment, private val adapter: KeywordAdapter) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean =
        fragment.onSearchEditorAction(adapter, actionId)
}

/** A suggestion picked from the search box's list. */
class HomeKeywordClickListener(private val fragment: HomeFragment, private val adapter: KeywordAdapter) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.onKeywordSelected(adapter, position)
    }
}

/**
 * A tapped suggestion row searches for it. [lastClick] keeps the time of the last tap, so a double
 * tap searches once.
 */
class KeywordClickCallback(
    private val lastClick: ValueRef<Long>,
    private val fragment: HomeFragment,
    private val adapter: KeywordAdapter
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val now = System.currentTimeMillis()
        if (now - (lastClick.value ?: 0L) < DEBOUNCE_MILLIS) return
        lastClick.value = now
        fragment.onKeywordSelected(adapter, position)
    }

    companion object {
        private const val DEBOUNCE_MILLIS = 600L
    }
}

/**
 * Each typed query is kept as the typed search term. With the new search logic the suggestions
 * are not observed, so the first query loads them into the adapter.
 */
class KeywordSearchCallback(private val fragment: HomeFragment, private val adapter: KeywordAdapter) :
    (String?) -> Unit {
    override fun invoke(query: String?) {
        HomeFragment.setTypedSearchQuery(fragment, query)
        if (HomeFragment.getNewSearchLogicApplicable() && adapter.items.isEmpty() && fragment.view != null) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                adapter.setKeywords(fragment.metadataViewModel.findKeywords(null, false))
            }
        }
    }
}

/** The keywords that the suggestions are picked from. */
class KeywordsObserver(private val adapter: KeywordAdapter, private val fragment: HomeFragment) :
    (List<Keywords>?) -> Unit {
    override fun invoke(keywords: List<Keywords>?) {
        adapter.setKeywords(keywords ?: emptyList())
    }
}
