/*
 * Feeds keyword suggestions for TalraRaFragment's search into a KeywordAdapter. Mode 0 takes a
 * search string and launches a coroutine in the fragment's lifecycle scope, storing its Job in
 * fragment.disposable; the coroutine fetches metadata values and passes them to the adapter. Mode
 * 1 takes a NetworkResult and, only when it succeeds with data, updates the adapter and replaces
 * the search input's touch listener.
 */
package app.talrara

import androidx.lifecycle.lifecycleScope
import app.dashboard.handlers.KeywordAdapter
import com.lanletra.jobs.data.entities.Keywords
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.talrara.TalraRaFragment
import kotlinx.coroutines.launch

/**
 * Mode 0 loads keywords for a search text, mode 1 handles a keyword network result.
 */
class SearchResultHandler private constructor(
    private val mode: Int,
    private val fragment: TalraRaFragment,
    private val callback: KeywordAdapter
) : (Any?) -> Unit {

    /**
     * Fragment-first argument order selects mode 0, which expects a String.
     */
    constructor(fragment: TalraRaFragment, callback: KeywordAdapter) : this(0, fragment, callback)

    /**
     * Callback-first argument order selects mode 1, which expects a NetworkResult.
     */
    constructor(callback: KeywordAdapter, fragment: TalraRaFragment) : this(1, fragment, callback)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val result = value as String
                fragment.disposable = fragment.lifecycleScope.launch {
                    fragment.metadataViewModel.value.getMetadataValue(result)
                        .let { callback.setKeywords(it as ArrayList<Keywords>) }
                }
            }
            else -> {
                val result = value as NetworkResult<*>
                when (result) {
                    is NetworkSuccess<*> -> {
                        // Null or empty data leaves both the adapter and the existing touch
                        // listener unchanged.
                        if (!(result.data as Collection<*>?).isNullOrEmpty()) {
                            callback.setKeywords(result.data as ArrayList<Keywords>)

                            // If at least one keyword is local, taps outside the voice button also
                            // open the dropdown.
                            val checkLocal = (result.data as Iterable<Keywords>).any { it.isLocal() }
                            val binding = fragment.binding
                            binding.searchInput.setOnTouchListener(
                                SearchTouchListener(
                                    fragment,
                                    checkLocal,
                                    0
                                )
                            )
                        }
                    }
                    is NetworkError -> {
                    }
                    is NetworkLoading -> {
                    }
                }
            }
        }
    }
}
