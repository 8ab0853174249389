/*
 * Feeds a RecyclerView with one header row, one editable form row per entry in items, and one
 * footer row, so adapter positions are one ahead of item indexes. The header shows the
 * workExperience summary with year and month dropdowns. Each form row binds a WorkExperienceItem
 * to a trash icon, duration dropdowns, a current-job checkbox, and company and job title fields.
 * The footer holds one clickable text that can be hidden. All rows take their option lists, locked
 * ids and job titles from the shared sheet, and the listeners built here get the sheet, holder or
 * item, so edits travel back through them.
 */
package app.profile.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import actions.SheetCallback
import actions.SheetItemAction
import learn.ItemPickerAdapter
import learn.PickerAdapter
import androidx.recyclerview.widget.RecyclerView
import app.work.WorkExperienceHeaderBinding as ChoiceItemBinding
import app.ui.extensions.setSafeClickListener
import app.views.setDebouncedClickListener as setThrottledClickListener
import com.google.android.material.textfield.TextInputLayout
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.WorkExperience
import com.lanletra.jobs.data.entities.WorkExperienceItem
import com.lanletra.jobs.data.repository.FunctionConsumer
import com.lanletra.jobs.ui.profile.edit.UpdateWorkExperienceBottomSheet
import com.lanletra.jobs.utils.custom.JHAutoCompleteTextView
import com.lanletra.jobs.utils.custom.JHTextInputEditText
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.bindings.ExperienceFormBinding
import app.bindings.WorkExperienceFooterBinding
import dropdown.DropDownAction
import inflation.LayoutInflation
import androidx.viewbinding.ViewBindings as ViewFinder
import refs.MonthHolder
import streams.Handlers
import streams.StreamObserver
import extensions.hide
import extensions.show
import app.util2.addInputFilter as updateFilter

import kotlin.text.Regex

/**
 * Every holder created here receives this adapter, so bind code reaches the sheet, items and
 * workExperience through holder.adapter.
 */
class WorkExperienceAdapter(val sheet: UpdateWorkExperienceBottomSheet) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder; they only have to
     * differ from each other.
     */
    val headerViewType = 100
    val itemViewType = 200
    val footerViewType = 300
    /**
     * Form entries shown between header and footer; binding casts each one to WorkExperienceItem,
     * so any other type added here throws a ClassCastException on bind.
     */
    val items = ArrayList<Any>()
    /**
     * Summary shown in the header; when null the header shows empty texts and zero for years and
     * months.
     */
    var workExperience: WorkExperience? = null
    /**
     * Each layout is inflated without attaching to parent, since RecyclerView attaches the view
     * itself; an unknown type throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        when (viewType) {
            headerViewType -> {
                // The header's children are looked up one by one in a fixed order. missingId
                // always holds the id about to be searched, so on the first null the nested ifs
                // fall through and the exception below names exactly that view.
                val headerView = LayoutInflation.inflate(
                    parent,
                    R.layout.include_work_experience_header_item,
                    parent,
                    false
                )
                // Id of the first child view that could not be found
                var missingId = R.id.expTextView
                val expTextView = ViewFinder.findChildViewById(headerView, R.id.expTextView) as TextView?
                if (expTextView != null) {
                    missingId = R.id.floatingLabelTv
                    val floatingLabelTv = ViewFinder.findChildViewById(headerView, R.id.floatingLabelTv) as TextView?
                    if (floatingLabelTv != null) {
                        missingId = R.id.headerExpLinearLayout
                        val headerExpLinearLayout =
                            ViewFinder.findChildViewById(headerView, R.id.headerExpLinearLayout) as LinearLayout?
                        if (headerExpLinearLayout != null) {
                            missingId = R.id.headerMonthsACTV
                            val headerMonthsACTV =
                                ViewFinder.findChildViewById(headerView, R.id.headerMonthsACTV) as JHAutoCompleteTextView?
                            if (headerMonthsACTV != null) {
                                missingId = R.id.headerMonthsEditTextLayout
                                val headerMonthsEditTextLayout =
                                    ViewFinder.findChildViewById(headerView, R.id.headerMonthsEditTextLayout) as TextInputLayout?
                                if (headerMonthsEditTextLayout != null) {
                                    missingId = R.id.headerYearsACTV
                                    val headerYearsACTV =
                                        ViewFinder.findChildViewById(headerView, R.id.headerYearsACTV) as JHAutoCompleteTextView?
                                    if (headerYearsACTV != null) {
                                        missingId = R.id.headerYearsEditTextLayout
                                        val headerYearsEditTextLayout =
                                            ViewFinder.findChildViewById(headerView, R.id.headerYearsEditTextLayout) as TextInputLayout?
                                        if (headerYearsEditTextLayout != null) {
                                            missingId = R.id.tvCategory
                                            val tvCategory =
                                                ViewFinder.findChildViewById(headerView, R.id.tvCategory) as TextView?
                                            if (tvCategory != null) {
                                                missingId = R.id.tvHeaderExpError
                                                val tvHeaderExpError =
                                                    ViewFinder.findChildViewById(headerView, R.id.tvHeaderExpError) as TextView?
                                                if (tvHeaderExpError != null) {
                                                    // Reached only when all nine children were found;
                                                    // the root must be a LinearLayout or this cast
                                                    // throws.
                                                    val binding = ChoiceItemBinding(
                                                        headerView as LinearLayout,
                                                        expTextView,
                                                        floatingLabelTv,
                                                        headerExpLinearLayout,
                                                        headerMonthsACTV,
                                                        headerMonthsEditTextLayout,
                                                        headerYearsACTV,
                                                        headerYearsEditTextLayout,
                                                        tvCategory,
                                                        tvHeaderExpError,
                                                        10
                                                    )
                                                    // Returns here directly, so the header never reaches
                                                    // the shared return at the end of the method.
                                                    return WorkExperienceViewHolder(
                                                        this,
                                                        binding
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its full resource name for the error
                // message.
                val resourceName = headerView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            itemViewType -> {
                // Form rows let ExperienceFormBinding.bind resolve their children, unlike the
                // hand-written lookups for header and footer.
                view = ExperienceFormBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.include_work_experience_main_item, parent, false)
                ).let {
                    AnswerViewHolder(
                        this,
                        it
                    )
                }

            }

            footerViewType -> {
                val footerView = LayoutInflation.inflate(
                    parent,
                    R.layout.include_work_experience_footer_item,
                    parent,
                    false
                )
                // The footer needs only tvFooter; if it is absent, this throws the same kind of
                // error as the header.
                val tvFooter = ViewFinder.findChildViewById(footerView, R.id.tvFooter) as TextView?
                if (tvFooter == null) {
                    val resourceName = footerView.resources.getResourceName(R.id.tvFooter)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                // The footer root must be a FrameLayout or the cast throws.
                view = WorkExperienceFooterBinding(footerView as FrameLayout, tvFooter, 0).let {
                    BindingViewHolder(
                        this,
                        it
                    )
                }

            }

            else -> throw IllegalStateException("")
        }
        return view
    }

    /**
     * Always two more than items, for header and footer, so empty items still give two rows; three
     * items give five rows, positions 0 to 4.
     */
    override fun getItemCount(): Int {
        return items.size + 2
    }

    /**
     * Position 0 is the header and items.size + 1 the footer; every position between maps to
     * items[position - 1]. With three items, position 4 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> headerViewType
            position == items.size + 1 -> footerViewType
            else -> itemViewType
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type. Each branch sets every text and
     * listener again, because holders are reused for other positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is WorkExperienceViewHolder -> {
                val adapter = holder.adapter
                // A missing summary or missing months count as 0. Exactly 120 months marks ten
                // years, and anything above that marks the ten-plus choice.
                val totalMonths = adapter.workExperience?.totalMonths ?: 0
                val isTenYears = totalMonths == 120
                val isTenPlus = totalMonths > 120
                // The total is split into whole years and remaining months, e.g. 27 months gives
                // years 2 and months 3; both stay null when there is no summary.
                val years = MonthHolder()
                years.value = adapter.workExperience?.totalMonths?.div(12)
                val months = MonthHolder()
                months.value = adapter.workExperience?.totalMonths?.rem(12)
                val binding = holder.binding
                binding.tvCategory.text = adapter.workExperience?.categoryName
                val headerMonthsACTV = binding.headerMonthsACTV
                // The months dropdown is only enabled below ten years, matching the zero months
                // forced just below.
                headerMonthsACTV.isEnabled = (adapter.workExperience?.totalMonths ?: 0) < 120
                binding.expTextView.text = adapter.workExperience?.experienceText
                binding.expTextView.setSafeClickListener(
                    SheetCallback(11, adapter.sheet, holder)
                )
                // From ten years on the months part is fixed
                if (isTenYears || isTenPlus)
                    months.value = 0
                // New picker adapters are built on every bind from the sheet's yearOptions and
                // monthOptions.
                val yearAdapter = ItemPickerAdapter(adapter.sheet.requireContext(), adapter.sheet.yearOptions)
                val monthsAdapter = ItemPickerAdapter(adapter.sheet.requireContext(), adapter.sheet.monthOptions)
                val headerYearsACTV = binding.headerYearsACTV
                headerYearsACTV.setAdapter(yearAdapter)
                // The year label is picked by position: the last option for more than 120 months,
                // the second to last for exactly 120. The order of yearOptions therefore decides
                // what those cases show.
                when {
                    isTenPlus -> {
                        headerYearsACTV.setText(
                            headerYearsACTV.adapter.getItem(adapter.sheet.yearOptions.size - 1)
                                .toString(), false
                        )
                    }

                    isTenYears -> {
                        headerYearsACTV.setText(
                            headerYearsACTV.adapter.getItem(adapter.sheet.yearOptions.size - 2)
                                .toString(), false
                        )
                    }

                    else -> {
                        // Below ten years the label comes from age_in_years with the year count,
                        // with null shown as 0; 27 months shows it with 2.
                        when (years.value) {
                            0, null ->
                                headerYearsACTV.setText(
                                    adapter.sheet.getString(
                                        R.string.age_in_years,
                                        (years.value ?: 0).toString()
                                    ), false
                                )

                            1 ->
                                headerYearsACTV.setText(
                                    adapter.sheet.getString(
                                        R.string.age_in_years,
                                        years.value.toString()
                                    ), false
                                )

                            else ->
                                headerYearsACTV.setText(
                                    adapter.sheet.getString(
                                        R.string.age_in_years,
                                        years.value.toString()
                                    ), false
                                )
                        }
                    }
                }
                headerYearsACTV.setThreshold(0)
                headerYearsACTV.setThrottledClickListener(
                    1200,
                    DropDownClickListener(
                        headerYearsACTV, 3
                    )
                )
                // The year and month listeners get the same two holders, so a choice in one
                // dropdown is visible to the other's listener within this bound row.
                headerYearsACTV.setOnItemClickListener(
                    WorkExperienceDurationListener(
                        holder,
                        adapter.sheet,
                        years,
                        months
                    )
                )
                headerMonthsACTV.setAdapter(monthsAdapter)
                // At ten years or more the months dropdown shows the first month option, in line
                // with months being forced to 0.
                when {
                    isTenPlus -> {
                        headerMonthsACTV.setText(
                            monthsAdapter.getItem(0).toString(), false
                        )
                    }

                    isTenYears -> {
                        headerMonthsACTV.setText(
                            monthsAdapter.getItem(0).toString(), false
                        )
                    }

                    else -> {
                        // Zero, null and one use month_format and counts from 2 up use
                        // months_format, e.g. 27 months shows 3 through months_format.
                        when (months.value) {
                            0, null -> headerMonthsACTV.setText(
                                adapter.sheet.getString(
                                    R.string.month_format,
                                    (months.value ?: 0).toString()
                                ), false
                            )

                            1 -> headerMonthsACTV.setText(
                                adapter.sheet.getString(
                                    R.string.month_format,
                                    months.value.toString()
                                ), false
                            )

                            else -> headerMonthsACTV.setText(
                                adapter.sheet.getString(
                                    R.string.months_format,
                                    months.value.toString()
                                ), false
                            )
                        }
                    }
                }
                headerMonthsACTV.setThreshold(0)
                headerMonthsACTV.setThrottledClickListener(
                    1200,
                    DropDownClickListener(
                        headerMonthsACTV, 4
                    )
                )
                // Takes the same holders as the year listener, but in a different argument order.
                headerMonthsACTV.setOnItemClickListener(
                    WorkExperienceDurationListener(
                        adapter.sheet, months, holder, years
                    )
                )
            }

            holder is AnswerViewHolder -> {
                // Read one index back because position 0 is the header.
                val item = items[position - 1] as WorkExperienceItem
                val adapter = holder.adapter
                val sheet = adapter.sheet
                val binding = holder.binding
                (binding.ivTrash).setSafeClickListener(
                    SheetItemAction(sheet, item, adapter, 8)
                )
                // Entries whose id is in the sheet's lockedIds get a hidden trash icon; the click
                // listener above is set either way.
                if (sheet.lockedIds.contains(item?.id)) {
                    binding.ivTrash.hide()
                } else {
                    binding.ivTrash.show()
                }
                // Same ten-year rules as the header, but years is a plain value here and only
                // months goes into a holder.
                val totalMonths = item?.totalMonths ?: 0
                val isTenYears = totalMonths == 120
                val isTenPlus = totalMonths > 120
                val years = (item?.totalMonths?.div(12))
                val monthsModel = MonthHolder()
                monthsModel.value = item?.totalMonths?.rem(12)
                if (isTenYears || isTenPlus)
                    monthsModel.value = 0
                with(holder) {
                    // Raw numbers are written first. For any item with a total they are replaced
                    // below by formatted labels, so the raw text only stays as empty text when
                    // totalMonths is null.
                    val monthsACTV = binding.monthsACTV as JHAutoCompleteTextView
                    monthsACTV.isEnabled = (item?.totalMonths ?: 0) < 120
                    val yearsACTV = holder.binding.yearsACTV as JHAutoCompleteTextView
                    yearsACTV.setText(years?.toString() ?: "", false)
                    monthsACTV.setText(monthsModel.value?.toString() ?: "", false)
                    val yearAdapter = ItemPickerAdapter(sheet.requireContext(), sheet.yearOptions)
                    val monthsAdapter = ItemPickerAdapter(sheet.requireContext(), sheet.monthOptions)
                    yearsACTV.setAdapter(yearAdapter)
                    // Runs only when the item has a total. It picks the year label like the
                    // header: last option above 120 months, second to last at exactly 120,
                    // otherwise age_in_years with the count.
                    item?.totalMonths?.let {
                        when {
                            isTenPlus -> {
                                yearsACTV.setText(
                                    yearsACTV.adapter.getItem(sheet.yearOptions.size - 1)
                                        .toString(), false
                                )
                            }

                            isTenYears -> {
                                yearsACTV.setText(
                                    yearsACTV.adapter.getItem(
                                        sheet.yearOptions.size - 2
                                    )
                                        .toString(), false
                                )
                            }

                            else -> {
                                if (years != null) {
                                    yearsACTV.setText(
                                        sheet.getString(
                                            R.string.age_in_years,
                                            years.toString()
                                        ),

                                        false
                                    )
                                } else {
                                    yearsACTV.setText(
                                        sheet.getString(
                                            R.string.age_in_years,
                                            years.toString()
                                        ),
                                        false
                                    )
                                }
                            }
                        }
                    }
                    // Both dropdowns get an UpdateExperienceFieldClick with this holder and the
                    // sheet, tagged 0 for years and 1 for months.
                    yearsACTV.setThreshold(0)
                    yearsACTV.setThrottledClickListener(
                        1200,
                        UpdateExperienceFieldClick(
                            this, yearsACTV, sheet, 0
                        )
                    )
                    // The year listener is given this row's months adapter along with the item,
                    // holder and sheet.
                    yearsACTV.setOnItemClickListener(
                        ExperienceYearsClickListener(
                            monthsAdapter,
                            item,
                            this,
                            sheet
                        )
                    )
                    monthsACTV.setAdapter(monthsAdapter)
                    item?.totalMonths?.let {
                        when {
                            isTenPlus -> {
                                monthsACTV.setText(
                                    monthsAdapter.getItem(0).toString(),
                                    false
                                )
                            }

                            isTenYears -> {
                                monthsACTV.setText(
                                    monthsAdapter.getItem(0)
                                        .toString(),
                                    false
                                )
                            }

                            else -> {
                                // Months is never null here because the block only runs with a
                                // total. 0 and 1 use month_format and 2 to 11 use months_format.
                                when (monthsModel.value) {
                                    0 -> monthsACTV.setText(
                                        sheet.getString(
                                            R.string.month_format,
                                            monthsModel.value.toString()
                                        ), false
                                    )

                                    1 -> monthsACTV.setText(
                                        sheet.getString(
                                            R.string.month_format,
                                            monthsModel.value.toString()
                                        ), false
                                    )

                                    else -> monthsACTV.setText(
                                        sheet.getString(
                                            R.string.months_format,
                                            monthsModel.value.toString()
                                        ), false
                                    )
                                }
                            }
                        }
                    }
                    monthsACTV.setThreshold(0)
                    monthsACTV.setThrottledClickListener(
                        1200,
                        UpdateExperienceFieldClick(
                            this, monthsACTV, sheet, 1
                        )
                    )
                    monthsACTV.setOnItemClickListener(
                        ExperienceItemClickListener(
                            item, monthsModel, this, sheet
                        )
                    )
                }
                // The old listener is removed before isChecked is restored, so setting a reused
                // row's state does not report a change for this item. The new listener is attached
                // only afterwards.
                val experienceCheckBox = holder.binding.experienceCheckBox
                experienceCheckBox.setOnCheckedChangeListener(null)
                experienceCheckBox.isChecked = item?.isCurrent == true
                experienceCheckBox.setOnCheckedChangeListener(
                    ChipClickListener(
                        2,
                        item,
                        sheet
                    )
                )
                val companyEditText = holder.binding.companyEditText as JHTextInputEditText
                // Removes the watcher this holder added on its previous bind before calling
                // setText. Filling the field then neither reaches the old item nor stacks
                // watchers. The new watcher is stored for the next rebind.
                holder.firstOption?.let { companyEditText.removeTextChangedListener(it) }
                companyEditText.setText(item?.companyName)
                holder.firstOption =
                    ExperienceTextWatcher(item, sheet, 0)
                companyEditText.addTextChangedListener(holder.firstOption)
                // Company and job title get the same pattern, built from letters, digits, slash,
                // space and hyphen.
                companyEditText.updateFilter(
                    Regex(
                        "^[A-Za-z0-9/ -]*"
                    )
                )
                val jobTitleACTV = holder.binding.jobTitleACTV as JHAutoCompleteTextView
                jobTitleACTV.updateFilter(Regex("^[A-Za-z0-9/ -]*"))
                // If the sheet's jobTitles or context is null, no picker is created and the field
                // gets a null adapter.
                val jobTitleNames = sheet.jobTitles?.map {
                    it.title
                }
                // The context is cast to the Hilt fragment context wrapper, so a sheet context of
                // any other type throws here.
                val jobTitlePicker: PickerAdapter? = sheet.context?.let {
                    jobTitleNames?.let { titles ->
                        PickerAdapter(
                            it as ViewComponentManager.FragmentContextWrapper, ArrayList(titles)
                        )
                    }
                }
                // Values from the picker's resultCount stream go to a SheetCallback holding the
                // job title field and the sheet; a new subscription is made on every bind.
                jobTitlePicker?.resultCount?.subscribe(
                    StreamObserver(
                        FunctionConsumer(5, SheetCallback(12, jobTitleACTV, sheet)),
                        Handlers.errorHandler,
                        Handlers.completionHandler
                    )
                )


                jobTitleACTV.setAdapter(jobTitlePicker)
                jobTitleACTV.threshold = 0
                jobTitleACTV.setThrottledClickListener(1200, DropDownAction(
                    jobTitleACTV, 4
                )
                )
                // Picking a job title is handled by an ItemClickListener with the sheet, field and
                // item, tagged 1.
                jobTitleACTV.setOnItemClickListener(
                    ItemClickListener(
                        sheet, jobTitleACTV, item, 1
                    )
                )
                // Same watcher swap as for the company field, so restoring the saved job title
                // does not write back through a stale watcher.
                holder.secondOption?.let {
                    jobTitleACTV.removeTextChangedListener(it)
                }
                jobTitleACTV.setText(item?.jobTitle)
                holder.secondOption =
                    ExperienceTextWatcher(
                        item,
                        sheet, 1
                    )
                jobTitleACTV.addTextChangedListener(holder.secondOption)

            }

            holder is BindingViewHolder -> {
                val adapter = holder.adapter
                val binding = holder.binding
                // When the sheet's hideFooter flag is set the footer root is hidden; the click
                // listener below is attached in either case.
                if (adapter.sheet.hideFooter)
                    binding.root.hide()
                binding.tvFooter.setSafeClickListener(
                    SheetCallback(10, adapter.sheet, adapter)
                )
            }
        }

    }
}
