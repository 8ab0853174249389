/*
 * Shows a bottom sheet of localities for cityName and narrows them by fuzzy or substring match as
 * the user types. Each edit goes to DebounceUtilityViewModel, whose locationList flow feeds
 * filterLocalities, and that call replaces the adapter items each time. Tapping a locality that
 * has a name passes it to onSelected and dismisses. Every dismissal reports result to callback.
 * localities, cityName and onSelected are read in onViewCreated, so they must be set before the
 * view is created.
 */
package location.picker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.BottomsheetLocalityPickerBinding as SimilarJobsBinding
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import location.picker.LocalityListAdapter as MultiTypeAdapter
import app.flow.collectLatestLifecycleFlow
import app.config.Callback
import app.remoteconfig.SearchState
import extensions.setOnSafeClick
import tracking.logFragmentScreenView
import app.util2.logDebug
import com.google.android.material.textfield.TextInputLayout
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Locality
import com.lanletra.jobs.ui.viewModel.DebounceUtilityViewModel
import com.lanletra.jobs.ui.viewModel.UserViewModel
import com.lanletra.jobs.utils.custom.JHTextInputEditText
import java.util.Locale

class LocalityBottomSheet : LocalityBottomSheetBase(){

    private val userViewModel: UserViewModel by viewModels()
    private val debounceViewModel: DebounceUtilityViewModel by viewModels()


    private val matcher = SearchState()

    /**
     * Shown as is at first and whenever the keyword is blank. When null, a blank keyword gives an
     * empty list.
     */
    var localities: ArrayList<Locality>?=null
    var cityName: String? = null
    var callback: Callback? = null
    private var adapter: MultiTypeAdapter? = null
    var presenter: LocalityPresenter? = null
    /** Takes the locality tapped. */
    var onSelected: ((Locality?) -> Unit)? = null

    /**
     * Nothing in this class sets it to true, so callback receives false on every dismissal.
     */
    private var result = false
    private var binding: SimilarJobsBinding? = null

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
        logFragmentScreenView("LocalityCityBottomSheet", LocalityBottomSheet::class.java.simpleName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onResult(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottomsheet_locality_picker, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.closeIcon
        // missingId is updated before each lookup, so the exception below names the first view
        // that was not found.
        val closeIcon = ViewBindingUtils.findChildViewById(view, R.id.closeIcon) as ImageView?
        if (closeIcon != null) {
            missingId = R.id.etLocality
            val etLocality = ViewBindingUtils.findChildViewById(view, R.id.etLocality) as JHTextInputEditText?
            if (etLocality != null) {
                missingId = R.id.localityAutoCompleteTextViewLayout
                val layout = ViewBindingUtils.findChildViewById(view, R.id.localityAutoCompleteTextViewLayout) as TextInputLayout?
                if (layout != null) {
                    missingId = R.id.localityRV
                    val localityRV = ViewBindingUtils.findChildViewById(view, R.id.localityRV) as RecyclerView?
                    if (localityRV != null) {
                        missingId = com.appsflyer.R.id.title
                        val title = ViewBindingUtils.findChildViewById(view, com.appsflyer.R.id.title) as TextView?
                        if (title != null) {
                            // The inflated root must be a LinearLayout or this cast throws.
                            binding = SimilarJobsBinding(view as LinearLayout, closeIcon, etLocality, layout, localityRV, title, 13)
                            return binding!!.root as LinearLayout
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
        (binding!!.title as TextView).text = getString(R.string.what_is_your_locality_in_s, cityName)
        (binding!!.closeIcon as ImageView).setOnSafeClick {
            dismiss()
        }
        adapter = MultiTypeAdapter(7).also { it1 ->
            val recyclerView = binding!!.localityRV as RecyclerView
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = it1
            // The adapter starts with the localities list itself; filterLocalities later swaps in
            // new lists.
            it1.items = localities
            it1.notifyDataSetChanged()
        }
        // A tap on a named locality hands it to onSelected and dismisses.
        adapter?.onItemClick = { location ->

            if (location?.name != null) {
                // Called before dismiss, so onSelected runs before callback gets result in
                // onDismiss.
                onSelected?.invoke(location)
                dismiss()
            }

        }
        (binding!!.etLocality as JHTextInputEditText).addTextChangedListener {
            // Passes the raw text on each edit; filtering waits until locationList emits.
            debounceViewModel.setInputLocationKeySearchKey(it.toString())

        }
        // Null or whitespace-only keywords become "", which shows every locality again.
        collectLatestLifecycleFlow(debounceViewModel.locationList) { keyword ->
            if (keyword.isNullOrBlank()) {
                filterLocalities("")
            } else {
                filterLocalities(keyword.toString())
            }
        }
    }

    /**
     * Replaces the adapter items with either all localities or only those matching keyword. No
     * headers are used and there is no present/absent split.
     */
    private fun filterLocalities(keyword: String) {
        val filteredCities = arrayListOf<Locality>()
        if (keyword.isEmpty()) {
            // A null localities list yields an empty adapter.
            filteredCities.addAll(localities ?: emptyList())
            adapter?.let {
                it.items = filteredCities
                it.notifyDataSetChanged()
            }
        }else {
            localities?.forEach { item ->
                val normalizedJobTitle = item.name?.lowercase(Locale.ROOT).toString()
                // The name is lowercased, and a null name becomes "null". The input is lowercased
                // and trimmed, so " Andheri " is compared as "andheri".
                val normalizedInput = keyword.lowercase(Locale.ROOT).trim()

                val score = matcher.similarity(
                    normalizedJobTitle,
                    normalizedInput
                )

                // Logs each locality's score, which helps when tuning the 0.7 threshold below.
                logDebug(item.name + " - " + score)

                // Above 0.7 the locality is kept with its own score. Otherwise a substring hit
                // keeps it with 0.9. matchScore is written onto the shared Locality objects.
                if (score > 0.7) {
                    item.matchScore = score
                    filteredCities.add(item)
                } else if (item.name?.lowercase(
                        Locale.ROOT
                    )?.contains(normalizedInput) == true) {
                    // Partial match
                    item.matchScore = 0.9
                    filteredCities.add(item)
                }
            }

            adapter?.let {
                // Every item gets the key 99 and sortedWith is stable, so matches keep the order
                // they have in localities.
                it.items = ArrayList(filteredCities.sortedWith(compareBy { item ->
                    when {
                        else -> 99
                    }
                }))
                it.notifyDataSetChanged()
            }
        }
    }

}
