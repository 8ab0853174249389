/*
 * Lists the options of one FilterItem as radio rows or checkbox rows, chosen once from the item's
 * type. Option objects are kept by reference, so taps change isSelected on the objects in
 * filterItem.options directly, and each change is posted to liveData. A single-select tap clears
 * all other options first; a multi-select tap toggles one option, with a cap on the BASICS filter.
 * When query is set, multi-select rows colour the words of the option text that match it.
 */
package app.talrara

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.bindings.RadioRowBinding
import app.di.ComponentInfo
import app.remoteconfig.SearchState
import app.ui.FontLoader
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterOptionsItem
import androidx.core.content.ContextCompat as ColorCompat
import androidx.viewbinding.ViewBindings as ViewFinder

class FilterOptionsAdapter(private val context: Context, private val filterItem: FilterItem) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the tapped option after its isSelected has been updated.
     */
    val liveData = MutableLiveData<Any>()
    /**
     * Local list, sorted for multi-select; its elements are the same objects as in
     * filterItem.options.
     */
    private val options: ArrayList<FilterOptionsItem> = ArrayList()
    /**
     * Position of the selected radio row; it stays -1 until a selected row is bound or tapped.
     */
    private var selectedIndex = -1
    private var viewType = -1
    /**
     * Search text used for highlighting; set it before rows are bound, because this adapter never
     * calls a notify method itself.
     */
    var query: String? = null
    /**
     * Supplies maxMultiselect for the BASICS cap.
     */
    private val tracker = SearchState()
    var selectedOption: FilterOptionsItem? = null

    init {
        when (filterItem.type) {
            "multi_select" -> {
                // Sorts case-insensitively by value, so "apple" comes before "Banana"; a null
                // value throws at the !! operator.
                filterItem.options?.sortedWith(
                    Comparator<FilterOptionsItem> { item1, item2 ->
                        /* compareTo() returns:
                         * 0: obj1 == obj2
                         * -ve: obj1 < obj2
                         * +ve: obj1 > obj2
                         */
                        item1.value!!.compareTo(item2.value!!, true)
                    }
                )?.let {
                    options.addAll(
                        it
                    )
                }
            }
            else -> {
                // Other types keep the order of filterItem.options.
                filterItem.options?.let { options.addAll(it) }
            }
        }
        // 1 selects checkbox rows and 0 radio rows; every position reports this same type.
        viewType = if (filterItem.type == "multi_select") 1 else 0
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is SingleSelectViewHolder) {
            // The option is read by absoluteAdapterPosition rather than by i.
            val singleSelectedModel = options[holder.absoluteAdapterPosition]
            val radioSingle = holder.binding.radioSingle
            radioSingle.text = singleSelectedModel.value
            radioSingle.contentDescription = singleSelectedModel.value
            if (singleSelectedModel.isSelected == true) {
                holder.binding.root.isSelected = true
                radioSingle.isChecked = true
                radioSingle.typeface =
                    FontLoader.load(context, R.font.sourcepro_600)
                // Binding the checked row records it as the current selection, so selectedOption
                // is known before any tap.
                selectedIndex = holder.absoluteAdapterPosition
                selectedOption = singleSelectedModel
            } else {
                holder.binding.root.isSelected = false
                radioSingle.isChecked = false
                radioSingle.typeface =
                    FontLoader.load(context, R.font.sourcepro_400)
            }
            radioSingle.setOnClickListener {
                // Tapping the radio that is already selected does nothing and posts nothing.
                if (singleSelectedModel.isSelected == true) return@setOnClickListener
                // Every option's flag is cleared first, so exactly one stays selected in the
                // model.
                options.forEach { it.isSelected = false }
                singleSelectedModel.isSelected = true

                holder.adapter.selectedOption = singleSelectedModel
                holder.adapter.selectedIndex = holder.absoluteAdapterPosition

                holder.adapter.liveData.postValue(singleSelectedModel)
            }

        } else if (holder is MultiSelectViewHolder) {
            val multiSelectedModel = options[holder.absoluteAdapterPosition]
            val cbMulti = holder.binding.cbMulti
            if (multiSelectedModel.isSelected == true) {
                holder.binding.root.isSelected = true
                cbMulti.isChecked = true
                cbMulti.typeface = FontLoader.load(context, R.font.sourcepro_600)
            } else {
                holder.binding.root.isSelected = false
                cbMulti.isChecked = false
                cbMulti.typeface = FontLoader.load(context, R.font.sourcepro_400)
            }
            cbMulti.setOnClickListener {
                // The cap applies only to the BASICS filter and only when adding: with
                // maxMultiselect 3 and three options selected, tapping a fourth unchecks it and
                // posts nothing, while unchecking one of the three still works.
                if (filterItem.filterName == FilterTypeEnum.BASICS.value && (options.filter { it.isSelected ?: false }.size >= tracker.maxMultiselect && multiSelectedModel.isSelected == false)) {
                    cbMulti.isChecked = false
                    return@setOnClickListener
                }
                // The checkbox has already toggled itself before this listener runs, so isChecked
                // is the new state, which the model copies.
                if (cbMulti.isChecked) {
                    multiSelectedModel.isSelected = true
                    cbMulti.isChecked = true
                    holder.binding.root.isSelected = true
                    cbMulti.typeface =
                        FontLoader.load(context, R.font.sourcepro_600)
                } else {
                    multiSelectedModel.isSelected = false
                    cbMulti.isChecked = false
                    holder.binding.root.isSelected = false
                    cbMulti.typeface =
                        FontLoader.load(context, R.font.sourcepro_400)
                }

                holder.adapter.liveData.postValue(multiSelectedModel)
            }
            cbMulti.text = multiSelectedModel.value
            cbMulti.contentDescription = multiSelectedModel.value
            // With a null query, the plain value set above stays.
            query?.let { it ->
                if (it.isEmpty()) {
                    cbMulti.text = multiSelectedModel.value
                } else {
                    // Highlight every word of the query found in the option text
                    val ss =
                        SpannableStringBuilder(multiSelectedModel.value)
                    // Each space-separated word is matched case-insensitively at its first
                    // occurrence only; for example, the query "sales exec" in "Sales Executive"
                    // colours 0–5 and 6–10. The text keeps the plain value when no word matches.
                    query?.split(" ")?.forEach {
                        val start = multiSelectedModel.value?.indexOf(it, 0, true) ?: -1
                        if (start > -1) {
                            ss.setSpan(
                                ForegroundColorSpan(
                                    ColorCompat.getColor(
                                        context,
                                        R.color.colorPrimaryDark
                                    )
                                ), start,
                                start + it.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                            // Setting the same builder again after each match shows all the spans
                            // added so far.
                            cbMulti.text = ss
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The layout follows the adapter-wide viewType, not the i argument.
        return if (viewType == 1) {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_filter_slave_multi, viewGroup, false)
            // If cbMulti is missing from the layout, creation fails at once with its resource
            // name.
            val checkBox = ViewFinder.findChildViewById(view, R.id.cbMulti) as CheckBox?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.cbMulti)
                )
            MultiSelectViewHolder(
                this, ComponentInfo(4, view as FrameLayout, checkBox)
            )
        } else {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_filter_slave_single, viewGroup, false)
            val radioButton = ViewFinder.findChildViewById(view, R.id.radioSingle) as RadioButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.radioSingle)
                )
            SingleSelectViewHolder(
                this, RadioRowBinding(0, view as FrameLayout, radioButton)
            )
        }
    }
}
