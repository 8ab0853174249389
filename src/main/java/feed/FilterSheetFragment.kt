package feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talrara.FilterActionHandler
import app.talrara.FilterMasterAdapter
import app.talrara.FilterOptionsAdapter
import app.util2.fromJsonList
import app.util2.toJsonList
import click.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.FilterItem
import com.squareup.moshi.Moshi

/**
 * The search results' filter sheet: the filters of "Extra_Data" (a JSON list of FilterItem) in a
 * list, and beside it the options of the filter chosen there (the first at the start). Its
 * buttons run FilterActionHandler: close, clear all and apply, which hands the filters to
 * [filtersApplied] when the user changed them. "id" names the filter button that opened it.
 */
class FilterSheetFragment : BottomSheetDialogFragment() {

    val moshi: Moshi = Moshi.Builder().build()

    /** The filters as the sheet opened, in JSON: apply compares the user's filters with them. */
    var savedFilters: String? = null

    /** The filters, whose options the user ticks in place. */
    var filterItems: List<FilterItem>? = null

    var hasChanges = false

    lateinit var masterAdapter: FilterMasterAdapter

    /** The options of the filter chosen in the list. */
    var detailAdapter: FilterOptionsAdapter? = null

    private val applied = MutableLiveData<List<FilterItem>?>()

    /** The filters as the user left them, once they are applied. */
    val filtersApplied: LiveData<List<FilterItem>?> get() = applied

    val filterCallback = FilterCallback()

    /** Hands the applied filters to [filtersApplied]. */
    inner class FilterCallback {
        fun onFiltersApplied(filters: List<FilterItem>?) {
            applied.value = filters
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = arguments?.getString("Extra_Data")
        if (json != null) {
            filterItems = moshi.fromJsonList(FilterItem::class.java, json)
            savedFilters = moshi.toJsonList(FilterItem::class.java, filterItems)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_feed_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        masterAdapter = FilterMasterAdapter(requireContext())
        val masterList = view.findViewById<RecyclerView>(R.id.filterMasterList)
        masterList.layoutManager = LinearLayoutManager(requireContext())
        masterList.adapter = masterAdapter
        masterAdapter.liveData.observe(viewLifecycleOwner) { showOptions(it as FilterItem) }
        masterAdapter.differ.submitList(filterItems)
        // The list highlights its first filter at the start, whose options show beside it.
        filterItems?.firstOrNull()?.let { showOptions(it) }

        setDebouncedClickListener(view.findViewById(R.id.closeFilters), FilterActionHandler(this, 1))
        setDebouncedClickListener(view.findViewById(R.id.clearAllFilters), FilterActionHandler(this, 2))
        setDebouncedClickListener(view.findViewById(R.id.applyFilters), FilterActionHandler(this, 3))
    }

    private fun showOptions(filter: FilterItem) {
        val adapter = FilterOptionsAdapter(requireContext(), filter)
        // Each tick redraws the list, whose row counts the filter's chosen options.
        adapter.liveData.observe(viewLifecycleOwner, Observer(FilterActionHandler(this, 0)))
        detailAdapter = adapter
        val optionsList = requireView().findViewById<RecyclerView>(R.id.filterOptionsList)
        optionsList.layoutManager = LinearLayoutManager(requireContext())
        optionsList.adapter = adapter
    }

    fun close() {
        dismiss()
    }
}
