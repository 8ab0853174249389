/*
 * A bottom sheet that shows companies as checkable chips, plus one extra "other company" chip, and
 * hands the choices back through onCompanySelected. The caller sets companies and the callback
 * before the view is created. onViewCreated copies each company's title and checked state into
 * selectedItems at the chip's index, and each chip's listener keeps that entry's isChecked in
 * step. The other chip only drives the otherCompanyChecked flag. Pressing update passes
 * selectedItems and that flag to the callback and then dismisses; close and cancel dismiss without
 * calling it.
 */
package app.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SimilarJobsBinding
import app.dialog.BottomSheetFragment
import views.setSafeOnClickListener
import androidx.viewbinding.ViewBindings as ChildViewFinder
import com.appsflyer.internal.a_2
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.WorkExAlarmList
import com.lanletra.jobs.data.entities.WorkExperienceLeanItem

class WorkExCompanyBottomSheet : BottomSheetFragment() {

    var otherCompanyChecked = false

    var onCompanySelected: ((companyNames: List<WorkExperienceLeanItem>, isOtherCompanySelected: Boolean) -> Unit)? = null

    var companies: List<WorkExAlarmList>? = null

    var binding: SimilarJobsBinding? = null

    /**
     * Filled in company order. Chip listeners look up their entry by the company's index, so that
     * order must match the chips.
     */
    val selectedItems = ArrayList<WorkExperienceLeanItem>()

    /**
     * The sheet opens expanded with zero peek height and can be hidden.
     */
    init {

        setExpanded()
        setPeekHeight(0)
        setHideable(true)
    }

    /**
     * Required views are looked up one at a time. The first one missing stops the chain, and its
     * resource name goes into the thrown exception.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.bottomsheet_work_ex_company_update, container,false)

        // Tracks the id of the first required child view that could not be found
        var missingId = R.id.cancelChip
        val cancelChip: Chip? = ChildViewFinder.findChildViewById(view, R.id.cancelChip)
        if (cancelChip != null) {

            missingId = R.id.chipGroup
            val chipGroup: ChipGroup? = ChildViewFinder.findChildViewById(view, R.id.chipGroup)
            if (chipGroup != null) {

                missingId = R.id.ivClose
                val ivClose: AppCompatImageView? = ChildViewFinder.findChildViewById(view, R.id.ivClose)
                if (ivClose != null) {

                    missingId = R.id.tvTitle
                    val tvTitle: AppCompatTextView? = ChildViewFinder.findChildViewById(view, R.id.tvTitle)
                    if (tvTitle != null) {

                        missingId = R.id.updateChip
                        val updateChip: Chip? = ChildViewFinder.findChildViewById(view, R.id.updateChip)
                        if (updateChip != null) {

                            val newBinding = SimilarJobsBinding(view as ConstraintLayout, cancelChip, chipGroup, ivClose, tvTitle, updateChip, 15)
                            binding = newBinding
                            return newBinding.root
                        }
                    }
                }
            }
        }

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {

        super.onDestroyView()
        // The binding is cleared when the view goes away. The handlers below read binding!! and
        // expect it to be set while the view exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // With no companies the method returns before any chip, including the other chip, and
        // before the close, cancel and update listeners are set.
        if (companies.isNullOrEmpty()) {

            return
        }

        // Each company is copied into a new WorkExperienceLeanItem, so chip clicks change the
        // copies and not the caller's companies list.
        companies?.forEachIndexed(action = { index, item ->

            val data = WorkExperienceLeanItem()
            data.title = item.title
            data.isChecked = item.isChecked
            selectedItems.add(data)

            val chipGroup = binding!!.chipGroup
            val chip = LayoutInflater.from(context).inflate(R.layout.chip_yellow_selection, null) as Chip
            chip.layoutDirection = View.LAYOUT_DIRECTION_RTL
            chip.chipStrokeWidth = chip.resources.getDimension(R.dimen.default_1dp)
            chip.isCheckable = true
            // Style the chip according to its initial checked state
            if (item.isChecked) {

                a_2.v(chip, true, true, false)
            } else {

                a_2.v(chip, false, false, true)
            }
            chip.text = item.displayName
            if (binding!!.chipGroup.isSingleSelection) {

                chip.isChipIconVisible = false
                chip.isCheckedIconVisible = false
            }
            chip.setOnCheckedChangeListener { buttonView, isChecked ->

                val selectedItem = selectedItems[index]
                // Unchecking any company chip also clears otherCompanyChecked and removes this
                // chip's icon.
                if (isChecked.not()) {

                    if (otherCompanyChecked) {

                        otherCompanyChecked = false
                        chip.chipIcon = null
                    }
                    chip.visibility = View.VISIBLE
                }

                selectedItem.isChecked = isChecked
            }
            chipGroup.addView(chip)
        })

        // The other chip is added last, after all company chips, and has no entry in
        // selectedItems. Its state reaches the callback only through otherCompanyChecked.
        run {

            val chipGroup = binding!!.chipGroup
            val chip = LayoutInflater.from(context).inflate(R.layout.chip_yellow_selection, null) as Chip
            chip.layoutDirection = View.LAYOUT_DIRECTION_RTL
            chip.chipStrokeWidth = chip.resources.getDimension(R.dimen.default_1dp)
            chip.isCheckable = true
            chip.text = getString(R.string.other_company)
            if (binding!!.chipGroup.isSingleSelection) {

                chip.isChipIconVisible = false
                chip.isCheckedIconVisible = false
            }
            chip.isChecked = false
            chip.isCheckedIconVisible = false
            chip.isChipIconVisible = true
            chip.setOnCheckedChangeListener { buttonView, isChecked ->

                if (isChecked) {

                    // Checking it moves focus to the update chip.
                    binding?.updateChip?.requestFocus()
                    otherCompanyChecked = true
                } else {

                    otherCompanyChecked = false
                }
            }
            chipGroup.addView(chip)
        }

        binding!!.ivClose.setSafeOnClickListener {

            dismiss()
        }

        binding!!.cancelChip.setSafeOnClickListener {

            dismiss()
        }

        binding!!.updateChip.setSafeOnClickListener {

            // The callback receives the selectedItems list itself, holding the checked state of
            // every company chip, not only the checked ones.
            onCompanySelected?.invoke(selectedItems, otherCompanyChecked)
            dismiss()
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
