/*
 * Shows a bottom sheet that lists cities and filters them as the user types. Without onlyPresent
 * the list is grouped under two headers: present cities first, then the others. With onlyPresent
 * it holds only present cities. Each edit goes to DebounceUtilityViewModel. Its cityList flow
 * drives filterCities, which rebuilds the adapter items from cities on every emission. A city tap
 * in selection mode stores pendingSelection and dismisses. The chip's click and close icon set
 * result before dismissing, and every dismissal reports result to callback.
 */
package location.picker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.bindings.BottomsheetLocationCityPickerBinding as y3_2
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import app.dialog.BaseBottomSheet
import app.flow.collectLatestLifecycleFlow
import app.config.Callback
import app.models.SearchResultRowType
import app.remoteconfig.SearchState
import extensions.setOnSafeClick
import tracking.logFragmentScreenView
import app.util2.makeInvisible
import ui.show
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.LocationCity
import com.lanletra.jobs.ui.viewModel.DebounceUtilityViewModel
import com.lanletra.jobs.utils.custom.JHTextInputEditText
import java.util.Locale

class CityBottomSheet : BaseBottomSheet() {

    private val userViewModel: DebounceUtilityViewModel by viewModels()

    private val matcher = SearchState()

    /**
     * Source for every list built here. When null, no city rows appear, only the headers when
     * onlyPresent is false.
     */
    var cities: ArrayList<LocationCity>? = null
    /**
     * When true, the unfiltered list has no headers and no absent cities, and a search skips
     * cities whose isPresent is not true.
     */
    var onlyPresent: Boolean = false
    /**
     * Only in this mode does a row tap record pendingSelection; otherwise taps are ignored. It
     * also picks which title string is shown.
     */
    var isSelectionMode = false
    var callback: Callback? = null
    private var adapter: CityAdapter? = null
    /**
     * Read only after a non-empty search. When true and nothing matched, the chip is shown; in
     * every other case it is made invisible.
     */
    var hideNextIfEmpty: Boolean? = null

    /**
     * Filled from the tapped city's name in selection mode, right before dismissal, and never
     * cleared here.
     */
    var pendingSelection: SelectionState? = null

    /**
     * Stays false unless the chip itself is clicked, so a close-icon tap, a row tap or a cancel
     * all report false.
     */
    private var result = false
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: y3_2? = null

    companion object {
        const val INITIAL_MODE = 0
    }

    init {
        MutableLiveData(null)
        style = INITIAL_MODE
        cancelable = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logFragmentScreenView("CityBottomSheet", CityBottomSheet::class.java.simpleName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every way of closing, so callback always receives whatever result held at that
        // moment.
        callback?.onResult(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottomsheet_location_city_picker, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.cityAutoCompleteTextViewLayout
        // missingId is updated before each lookup, so the exception below names the first absent
        // view. For example, if cityRV is missing, the message names cityRV even though later
        // views were never checked.
        val layout = ViewBindingUtils.findChildViewById(view, R.id.cityAutoCompleteTextViewLayout) as TextInputLayout?
        if (layout != null) {
            missingId = R.id.cityRV
            val cityRV = ViewBindingUtils.findChildViewById(view, R.id.cityRV) as RecyclerView?
            if (cityRV != null) {
                missingId = R.id.closeIcon
                val closeIcon = ViewBindingUtils.findChildViewById(view, R.id.closeIcon) as ImageView?
                if (closeIcon != null) {
                    missingId = R.id.etCity
                    val etCity = ViewBindingUtils.findChildViewById(view, R.id.etCity) as JHTextInputEditText?
                    if (etCity != null) {
                        missingId = R.id.nextButton
                        val nextButton = ViewBindingUtils.findChildViewById(view, R.id.nextButton) as Chip?
                        if (nextButton != null) {
                            missingId = com.appsflyer.R.id.title
                            val title = ViewBindingUtils.findChildViewById(view, com.appsflyer.R.id.title) as TextView?
                            if (title != null) {
                                // The inflated root must be a FrameLayout or this cast throws.
                                binding = y3_2(view as FrameLayout, layout, cityRV, closeIcon, etCity, nextButton, title)
                                return binding!!.n()
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(isSelectionMode){
            (binding!!.d_3 as TextView).text = context?.getString(R.string.choose_city)
        }else{
            (binding!!.d_3 as TextView).text = context?.getString(R.string.cities_we_are_present_in_header)
        }
        (binding!!.f as ImageView).setOnSafeClick {
            dismiss()
        }
        // Builds the same list that filterCities produces for an empty keyword. Cities A (present)
        // and B (not present) give header, A, header, B when onlyPresent is false, and just A when
        // it is true.
        adapter = CityAdapter().also { it1 ->
            val recyclerView = binding!!.e as RecyclerView
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = it1
            val list = arrayListOf<CityListItem>()
            if(!onlyPresent) {
                val headerItem = CityListItem(
                    itemType = SearchResultRowType.TYPE_HEADER,
                    city = null,
                    header = context?.getString(R.string.cities_we_are_present_in_header)
                )
                list.add(headerItem)
            }
            // isPresent == true excludes both false and null. A city with a null isPresent appears
            // in neither group.
            cities?.filter { it.isPresent == true }?.forEach { city ->
                list.add(CityListItem(
                    itemType = SearchResultRowType.TYPE_NORMAL,
                    city = city
                ))
            }

            if(!onlyPresent) {
                val header = CityListItem(
                    itemType = SearchResultRowType.TYPE_HEADER,
                    city = null,
                    header = context?.getString(R.string.other_cities)
                )
                list.add(header)

                cities?.filter { it.isPresent == false }?.forEach { city ->
                    list.add(CityListItem(
                        itemType = SearchResultRowType.TYPE_NORMAL,
                        city = city
                    ))
                }
            }
            it1.items = list
            it1.notifyDataSetChanged()
        }
        // A null city, or any tap outside selection mode, does nothing. name!! throws if the
        // tapped city has no name.
        adapter?.onItemClick = { selectedCity ->

            if (selectedCity != null) {

                if(isSelectionMode){
                    pendingSelection = SelectionState(selectedCity.name!!, true)
                    dismiss()
                }

            }

        }

        (binding!!.h as Chip).setOnSafeClick {
            // Set before dismiss so that onDismiss reports true.
            result = true
            dismiss()
        }

        (binding!!.h as Chip).setOnCloseIconClickListener {
            result = false
            dismiss()
        }
        (binding!!.g as JHTextInputEditText).addTextChangedListener {
            // Hands the raw text to the view model on each edit; filtering waits until cityList
            // emits.
            userViewModel.setInputCityNameSearchKeywords(it.toString())
        }
        // Null, empty or all-whitespace keywords map to "", which restores the full grouped list.
        collectLatestLifecycleFlow(userViewModel.cityList) { keyword ->
            if (keyword.isNullOrBlank()) {
                filterCities("")
            } else {
                filterCities(keyword.toString())
            }
        }
    }

    /**
     * Rebuilds the adapter items from cities. The grouped list is built on every call but used
     * only for an empty keyword. A non-empty keyword yields a flat list of matching cities with no
     * headers.
     */
    private fun filterCities(keyword: String) {
        val filteredCities = arrayListOf<CityListItem>()
        val list = arrayListOf<CityListItem>()
        if(!onlyPresent) {
            val headerItem = CityListItem(
                itemType = SearchResultRowType.TYPE_HEADER,
                city = null,
                header = context?.getString(R.string.cities_we_are_present_in_header)
            )
            list.add(headerItem)
        }
        cities?.filter { it.isPresent == true }?.forEach { city ->
            list.add(CityListItem(
                itemType = SearchResultRowType.TYPE_NORMAL,
                city = city
            ))
        }

        if(!onlyPresent) {
            val headerItem = CityListItem(
                itemType = SearchResultRowType.TYPE_HEADER,
                city = null,
                header = context?.getString(R.string.other_cities)
            )
            list.add(headerItem)

            cities?.filter { it.isPresent == false }?.forEach { city ->
                list.add(CityListItem(
                    itemType = SearchResultRowType.TYPE_NORMAL,
                    city = city
                ))
            }
        }
        // This branch leaves the chip's visibility unchanged.
        if (keyword.isEmpty()) {
            filteredCities.addAll(list)
            adapter?.let {
                it.items = filteredCities
                it.notifyDataSetChanged()
            }
        }else{
            // When onlyPresent is false, every city is scored, present or not.
            cities?.filter { city ->
                if(onlyPresent){
                    city.isPresent == true
                }else true
            }?.forEach { item ->
                val normalizedJobTitle = item.name?.lowercase(Locale.ROOT).toString()
                // A null name becomes the text "null" through toString. The input is lowercased
                // and trimmed, so "  Pune " is compared as "pune".
                val normalizedInput = keyword.lowercase(Locale.ROOT).trim()

                val score = matcher.similarity(
                    normalizedJobTitle,
                    normalizedInput
                )

                // A similarity above 0.7 keeps the city with that score. Otherwise a substring
                // hit, such as "mumbai" in "navi mumbai", keeps it with 0.9. matchScore is written
                // onto the LocationCity objects themselves.
                if (score > 0.7) {
                    item.matchScore = score
                    filteredCities.add(
                        CityListItem(
                            itemType = SearchResultRowType.TYPE_NORMAL,
                            city = item
                        )
                    )
                } else if (item.name?.lowercase(
                        Locale.ROOT
                    )?.contains(normalizedInput) == true) {
                    // Partial match
                    item.matchScore = 0.9
                    filteredCities.add(
                        CityListItem(
                            itemType = SearchResultRowType.TYPE_NORMAL,
                            city = item
                        )
                    )
                }
            }

            // Every item gets the key 99 and sortedWith is stable, so matches keep the order they
            // have in cities.
            val sortedCities = filteredCities.sortedWith(compareBy { item ->
                when {
                    else -> 99
                }
            })
            // When the view is gone and binding is null, both the adapter update and the chip
            // update are skipped.
            if(binding!=null) {
                adapter?.let {
                    it.items = ArrayList(sortedCities)
                    it.notifyDataSetChanged()
                }

                // With hideNextIfEmpty true, a search matching no city shows the chip. Any match,
                // or a false or null flag, makes it invisible.
                if(filteredCities.size==0 && hideNextIfEmpty==true){
                    (binding!!.h as Chip).show()
                }else {
                    (binding!!.h as Chip).makeInvisible()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, a non-empty search no longer touches the adapter or the chip.
        binding = null
    }

}
