package app.screening

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.events.MultiHolder
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.lanletra.jobs.utils.custom.CustomRadioButton
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.views.setDebouncedClickListener
import extensions.toSpanned
/* The profile category experience half of this adapter (mode 1) waits for the profile editors and job search to come into the build:
import helpers.computeMonthsValue
import helpers.toNullableInt
import app.talrara.MultiItemClickListener
import learn.ItemPickerAdapter
import app.profile.edit.ChipClickAction
import app.profile.edit.ChipSelectionViewHolder
import app.profile.edit.DropDownClickListener
import app.profile.edit.ItemClickListener
import viewbindings.CategoryBinding
*/
import androidx.viewbinding.ViewBindings as ViewFinder
import java.util.Locale

/**
 * Adapter with two fixed modes chosen by constructor: 0 binds QuestionAnswer screening questions,
 * 1 binds JobCategory experience rows. The mode never changes after construction, so every item in
 * one adapter uses the same holder type.
 */
class ScreeningAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val viewType: Int
    var payload: Any? = null
    var extraPayload: Any? = null
    var items: ArrayList<*>? = null
    private val context: Context

    val currentContext: Context
        get() = context

    /**
     * Mode 0 starts with no items, so the list shows nothing until items is assigned.
     */
    constructor(context: ViewComponentManager.FragmentContextWrapper, viewLifecycleOwner: LifecycleOwner) : super() {
        this.viewType = 0
        this.context = context
    }

    constructor(context: ViewComponentManager.FragmentContextWrapper, payload: ArrayList<*>?) : super() {
        this.viewType = 1
        this.context = context
        this.items = payload
    }

    /**
     * A null items list counts as zero rows in both modes.
     */
    override fun getItemCount(): Int {
        when (this.viewType) {
            0 -> {
                return items?.size ?: 0
            }

            else -> {
                return items?.size ?: 0
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        when (this.viewType) {
            1 -> {
                super.onAttachedToRecyclerView(recyclerView)
            }

            else -> {
                super.onAttachedToRecyclerView(recyclerView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> {
                val screeningHolder = holder as ChipViewHolder
                val screeningAdapter = screeningHolder.adapter
                // Reads by absoluteAdapterPosition rather than the position argument, and casts
                // each element to QuestionAnswer.
                val questionAnswer = screeningAdapter.items?.get(screeningHolder.absoluteAdapterPosition) as QuestionAnswer?
                var title = questionAnswer?.question
                val binding = screeningHolder.binding
                val titleView = binding.quaternary
                val containerRadio = binding.tertiary
                val containerChips = binding.secondary
                (titleView as TextView).text =
                    if (screeningAdapter.items?.size == 1) title?.toSpanned() else "${screeningHolder.absoluteAdapterPosition + 1}) $title".toSpanned()
                (containerRadio as RadioGroup).removeAllViews()
                (containerChips as ChipGroup).removeAllViews()
                val type = questionAnswer?.type?.uppercase(Locale.ROOT)
                // An unrecognised or null type leaves both containers empty and keeps their
                // visibility from the previous bind.
                when (type) {
                    "MULTIPLE_CHIP" -> {
                        showViews(screeningAdapter, containerChips)
                        hideViews(screeningAdapter, containerRadio)
                        containerChips.isSingleSelection = false
                        screeningHolder.addChips(questionAnswer)
                    }

                    "SINGLE_CHIP" -> {
                        showViews(screeningAdapter, containerChips)
                        hideViews(screeningAdapter, containerRadio)
                        containerChips.isSingleSelection = true
                        screeningHolder.addChips(questionAnswer)
                    }

                    "SINGLE_RADIO" -> {
                        showViews(screeningAdapter, containerRadio)
                        hideViews(screeningAdapter, containerChips)
                        // The option index i is handed to the click action so the selection can be
                        // matched back to its option.
                        questionAnswer?.options?.forEachIndexed { i, item ->
                            val radioButton = LayoutInflater.from(screeningAdapter.currentContext)
                                .inflate(R.layout.radio_selection_rtl_screening, null) as CustomRadioButton
                            radioButton.isChecked = item?.selected == true
                            radioButton.text = item?.label
                            radioButton.setDebouncedClickListener(
                                delay = 0,
                                action = RadioSelectLambda(screeningAdapter, screeningHolder, radioButton, i)
                            )
                            containerRadio.addView(radioButton)
                        }
                    }
                }
            }

            else -> {
                /* Mode 1 (ChipSelectionViewHolder, ItemClickListener, MultiItemClickListener, ChipClickAction) is not in the build yet.
                val screeningHolder = holder as ChipSelectionViewHolder
                val binding = screeningHolder.binding
                val adapter = screeningHolder.adapter
                val jobCategory =
                    adapter.items?.get(screeningHolder.absoluteAdapterPosition) as JobCategory?
                binding.jobCatTitle.text = jobCategory?.title
                val resources = adapter.currentContext.resources
                val years = resources.getStringArray(R.array.years_small)
                val yearsList = if (years != null) years.toList() else null
                val months = resources.getStringArray(R.array.months_small)
                val monthsList = if (months != null) months.toList() else null
                val yearsAdapter = if (yearsList != null) ItemPickerAdapter(adapter.currentContext, yearsList) else null
                // apply also runs on a null receiver, so when no adapter was built the field still
                // gets its listeners and a null adapter.
                yearsAdapter.apply {
                    val actv = binding.yearsACTV
                    actv.setAdapter(this)
                    actv.threshold = 0
                    actv.setDebouncedClickListener(delay = 1200, action = DropDownClickListener(actv, 1))
                    actv.onItemClickListener = ItemClickListener(screeningHolder, adapter, monthsList, 0)
                }
                val adapterMonths = if (monthsList != null) ItemPickerAdapter(adapter.currentContext, monthsList) else null
                adapterMonths.apply {
                    val actvMonths = binding.monthsACTV
                    actvMonths.setAdapter(this)
                    actvMonths.threshold = 0
                    actvMonths.setDebouncedClickListener(delay = 1200, action = DropDownClickListener(actvMonths, 2))
                    actvMonths.onItemClickListener = MultiItemClickListener(3, screeningHolder, adapter)
                }
                // Exactly 120 months and anything above map to fixed year entries with the months field locked
                val experienceMonths = jobCategory?.experienceMonths
                val isMaxExperienceMonths = experienceMonths == 120
                val isGreaterThanMaxExperienceMonths = experienceMonths != null && experienceMonths > 120
                val experienceYears = jobCategory?.experienceMonths?.div(12)
                val experienceRemainingMonths = jobCategory?.experienceMonths?.rem(12)

                // When experienceMonths is null nothing is preselected and the stored value stays
                // null.
                if (jobCategory?.experienceMonths != null) {
                    when {
                        isGreaterThanMaxExperienceMonths -> {
                            screeningHolder.lastSelectedPosition = 0
                            screeningHolder.selectedPosition = 11
                            binding.monthsACTV.setText(monthsList?.get(0), false)
                            binding.monthsACTV.isEnabled = false
                            binding.yearsACTV.setText(yearsList?.get(screeningHolder.selectedPosition), false)
                        }

                        isMaxExperienceMonths -> {
                            screeningHolder.lastSelectedPosition = 0
                            screeningHolder.selectedPosition = 10
                            binding.monthsACTV.setText(monthsList?.get(0), false)
                            binding.monthsACTV.isEnabled = false
                            binding.yearsACTV.setText(yearsList?.get(screeningHolder.selectedPosition), false)
                        }

                        experienceYears != null || experienceRemainingMonths != null -> {
                            screeningHolder.selectedPosition = experienceYears ?: 0
                            screeningHolder.lastSelectedPosition = experienceRemainingMonths ?: 0
                            binding.monthsACTV.setText(monthsList?.get(experienceRemainingMonths ?: 0), false)
                            binding.yearsACTV.setText(yearsList?.get(experienceYears ?: 0), false)
                        }

                        else -> {
                            screeningHolder.selectedPosition = -1
                            screeningHolder.lastSelectedPosition = -1
                            binding.monthsACTV.setText(monthsList?.get(0), false)
                            binding.yearsACTV.setText(yearsList?.get(0), false)
                        }
                    }
                    // The stored value is rewritten from the picker positions. A value above 120
                    // is replaced by computeMonthsValue(11) plus 0 rather than kept as given.
                    if (computeMonthsValue(screeningHolder.selectedPosition) != null || toNullableInt(screeningHolder.lastSelectedPosition) != null) {
                        val expYears = computeMonthsValue(screeningHolder.selectedPosition) ?: 0
                        val expMonths = toNullableInt(screeningHolder.lastSelectedPosition) ?: 0
                        jobCategory?.experienceMonths = expYears + expMonths
                    } else {
                        jobCategory?.experienceMonths = null
                    }
                }

                val chipGroup = binding.expChipGroup
                // The chips are built from the registration_experience array, where index 0 is the
                // experienced chip and index 1 the fresher chip. Later entries get no id or click
                // action.
                adapter.currentContext.resources.getStringArray(R.array.registration_experience)?.forEachIndexed { index, title ->
                    val chip = LayoutInflater.from(adapter.currentContext).inflate(R.layout.chip_yellow_selection, chipGroup, false) as Chip
                    chip.isCheckable = true
                    chip.isCheckedIconVisible = false
                    chip.isChipIconVisible = false
                    when (index) {
                        0 -> {
                            chip.id = R.id.experiencedChip
                            // A null experience leaves the experienced chip at its inflated
                            // checked state. Any non-zero value checks it.
                            if (jobCategory?.experienceMonths != null) {
                                chip.isChecked = jobCategory.experienceMonths != 0
                            }
                            if (chip.isChecked) screeningHolder.setSpinnerVisible(false)
                            chip.setDebouncedClickListener(delay = 1200, action = ChipClickAction(screeningHolder, adapter, chip))
                        }

                        1 -> {
                            chip.id = R.id.fresherChip
                            // Zero months counts as fresher. Null leaves this chip unchecked.
                            chip.isChecked = jobCategory?.experienceMonths == 0
                            if (chip.isChecked) screeningHolder.setSpinnerVisible(true)
                            chip.setDebouncedClickListener(delay = 1200, action = ChipClickAction(chip, adapter, screeningHolder))
                        }
                    }
                    chip.text = title.trim()
                    chipGroup.addView(chip)
                }
                // Registered after the chips are built, so the checked states set above are not
                // reported to the holder.
                chipGroup.setOnCheckedChangeListener(screeningHolder)
                */
            }
        }
    }

    /**
     * The viewType argument is ignored and the adapter's fixed mode decides the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> return ChipViewHolder(this, MultiHolder.inflateScreeningItem(LayoutInflater.from(parent.context), parent))
            else -> {
                /* Mode 1 inflates rv_profile_job_role_exp_item into CategoryBinding, not in the build yet.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_profile_job_role_exp_item, parent, false)
                // missingId is advanced before each lookup, so when a lookup fails it names the
                // first view that was absent.
                var missingId = R.id.expChipGroup
                val expChipGroup = ViewFinder.findChildViewById(view, R.id.expChipGroup) as ChipGroup?
                if (expChipGroup != null) {
                    missingId = R.id.expLinearLayout
                    val expLinearLayout = ViewFinder.findChildViewById(view, R.id.expLinearLayout) as LinearLayout?
                    if (expLinearLayout != null) {
                        missingId = R.id.jobCatTitle
                        val jobCatTitle = ViewFinder.findChildViewById(view, R.id.jobCatTitle) as TextView?
                        if (jobCatTitle != null) {
                            missingId = R.id.monthsACTV
                            val monthsACTV = ViewFinder.findChildViewById(view, R.id.monthsACTV) as JHAutoCompleteTextView?
                            if (monthsACTV != null) {
                                missingId = R.id.monthsEditTextLayout
                                val monthsEditTextLayout =
                                    ViewFinder.findChildViewById(view, R.id.monthsEditTextLayout) as TextInputLayout?
                                if (monthsEditTextLayout != null) {
                                    missingId = R.id.spinnerLayout
                                    val spinnerLayout = ViewFinder.findChildViewById(view, R.id.spinnerLayout) as ConstraintLayout?
                                    if (spinnerLayout != null) {
                                        missingId = R.id.textView
                                        val textView = ViewFinder.findChildViewById(view, R.id.textView) as TextView?
                                        if (textView != null) {
                                            missingId = R.id.textViewWarning
                                            val textViewWarning = ViewFinder.findChildViewById(view, R.id.textViewWarning) as TextView?
                                            if (textViewWarning != null) {
                                                missingId = R.id.yearsACTV
                                                val yearsACTV =
                                                    ViewFinder.findChildViewById(view, R.id.yearsACTV) as JHAutoCompleteTextView?
                                                if (yearsACTV != null) {
                                                    missingId = R.id.yearsEditTextLayout
                                                    val yearsEditTextLayout =
                                                        ViewFinder.findChildViewById(view, R.id.yearsEditTextLayout) as TextInputLayout?
                                                    if (yearsEditTextLayout != null) {
                                                        val categoryBinding = CategoryBinding(
                                                            view as LinearLayout, expChipGroup, expLinearLayout, jobCatTitle,
                                                            monthsACTV, monthsEditTextLayout, spinnerLayout, textView,
                                                            textViewWarning, yearsACTV, yearsEditTextLayout, 6
                                                        )
                                                        return ChipSelectionViewHolder(this, categoryBinding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the required child views is not in the inflated layout.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                */
                throw UnsupportedOperationException("The profile category experience mode is not in the build")
            }
        }
    }

    private fun hideViews(adapter: ScreeningAdapter, vararg views: View) {
        views.forEach {
            it.visibility = View.GONE
        }
    }

    private fun showViews(adapter: ScreeningAdapter, vararg views: View) {
        views.forEach {
            it.visibility = View.VISIBLE
        }

    }
}
