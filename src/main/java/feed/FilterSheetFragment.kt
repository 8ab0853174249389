package feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.FilterItem
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The search results' filter sheet: each filter of "Extra_Data" (a JSON list of FilterItem) with
 * its options to tick; Apply hands the filters, with the options as ticked, to [filtersApplied]
 * and closes the sheet. "id" names the filter button that opened it.
 */
class FilterSheetFragment : BottomSheetDialogFragment() {

    private val applied = MutableLiveData<List<FilterItem>>()

    /** The filters as the user left them, once Apply is tapped. */
    val filtersApplied: LiveData<List<FilterItem>> get() = applied

    private var filters: List<FilterItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = arguments?.getString("Extra_Data")
        if (json != null) {
            val type = Types.newParameterizedType(List::class.java, FilterItem::class.java)
            filters = Moshi.Builder().build().adapter<List<FilterItem>>(type).fromJson(json).orEmpty()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_feed_filter, container, false)
        val groups = view.findViewById<LinearLayout>(R.id.filterGroups)
        filters.forEach { filter ->
            val title = TextView(requireContext())
            title.text = filter.title ?: filter.filterName ?: filter.key
            groups.addView(title)
            filter.options.orEmpty().forEach { option ->
                val box = CheckBox(requireContext())
                box.text = option.value ?: option.key
                box.isChecked = option.isSelected == true
                box.setOnCheckedChangeListener { _, checked -> option.isSelected = checked }
                groups.addView(box)
            }
        }
        view.findViewById<View>(R.id.applyFilters).setOnClickListener {
            filters.forEach { filter -> filter.isSelected = filter.options.orEmpty().any { it.isSelected == true } }
            applied.value = filters
            dismiss()
        }
        return view
    }
}
