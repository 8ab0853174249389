package app.profile.edit

// import adapters.CategoryExperienceAdapter (branch 7, commented out)
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.models.SearchResultItemType
import androidx.core.os.bundleOf
import app.util.logEventWithDefaults
import app.util2.hideView
import app.util2.logAndShowToast
import app.work.WorkExperienceDeleteHandler
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.WorkExperienceItem
import com.lanletra.jobs.data.network.NetworkError
import com.lanletra.jobs.data.network.NetworkLoading
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.data.network.responsebody.AssetDetails
import com.lanletra.jobs.data.network.responsebody.OptionDetails
import com.lanletra.jobs.ui.profile.edit.BasicDetailsBottomSheet
import com.lanletra.jobs.ui.profile.edit.ProfileCategoryBottomSheet
import com.lanletra.jobs.ui.profile.edit.ProfileCategoryExperienceBottomSheet
import com.lanletra.jobs.ui.profile.edit.UpdateWorkExperienceBottomSheet
import dagger.hilt.android.internal.managers.ViewComponentManager
import errors.showError
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import location.picker.CategoryItem
// import vl.w_2 (branch 6, commented out)

/**
 * One click or result handler whose meaning depends on branch: 0 to 5 and any other value handle a
 * view click, while 6 and 7 handle a category list result. The types of holder, primary and
 * secondary change with each branch, so every cast below must match the branch it is in.
 */
class ChipSelectionHandler(
    val holder: Any?,
    val primary: Any?,
    val secondary: Any?,
    val branch: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Stores the chip as holder, the view holder as primary and the adapter as secondary, under
     * branch 1.
     */
    constructor(viewHolder: QuestionViewHolder, adapter: OtherDetailsAdapter, chip: Chip) :
        this(chip, viewHolder, adapter, 1)

    /**
     * Swaps the arguments so the chip always ends up in holder.
     */
    constructor(primary: Any?, chip: Chip, details: Parcelable, branch: Int) :
        this(chip, primary, details, branch)

    fun onClick(view: View) {
        when (branch) {
            0 -> {
                (holder as Chip).isChecked = true
                val dialog = primary as BasicDetailsBottomSheet
                dialog.selectedValue = (secondary as String).trim()
                val binding = dialog.binding!!
                // The save button is enabled only while the sheet reports unsaved changes.
                binding.saveButton.isEnabled = dialog.hasUnsavedChanges()
            }
            1 -> {
                val viewHolder = primary as QuestionViewHolder
                // Single select: chip i is matched to option i of this row's answer, so the chips
                // and the options must be in the same order. The clicked chip is checked last so
                // it stays the only checked one.
                for (i in 0 until viewHolder.binding.chipGroup.childCount) {
                    (viewHolder.binding.chipGroup.getChildAt(i) as Chip).isChecked = false
                    val selectedOption = (secondary as OtherDetailsAdapter)
                        .answers[viewHolder.absoluteAdapterPosition].questionAnswer?.options?.get(i)
                    selectedOption?.selected = false
                }
                (holder as Chip).isChecked = true
            }
            2 -> {
                val viewHolder = holder as QuestionViewHolder
                // Picking any other answer clears the "none" chip. Primary holds that chip's
                // option index, and a null index only unchecks the chip.
                val chip = viewHolder.binding.chipGroup.findViewById<Chip>(R.id.none_chip)
                chip?.isChecked = false
                val noneChip = viewHolder.binding.chipGroup.findViewById<View>(R.id.none_chip)
                if (noneChip != null) {
                    val index = primary as Int?
                    if (index != null) {
                        val selectedOption = (secondary as OtherDetailsAdapter)
                            .answers[viewHolder.absoluteAdapterPosition].questionAnswer?.options?.get(index)
                        selectedOption?.selected = false
                    }
                }
            }
            3 -> {
                val viewHolder = primary as OtherDetailsViewHolder

                // Uncheck every chip and clear the option it stands for
                for (i in 0 until viewHolder.binding.chipGroup.childCount) {
                    val mDropDownsChip = viewHolder.binding.chipGroup.getChildAt(i) as Chip
                    mDropDownsChip.isChecked = false
                    // The chip's tag holds the option index. An untagged chip is unchecked, but no
                    // option flag is cleared.
                    val answerIndex = mDropDownsChip.tag as Int?
                    if (answerIndex != null) {
                        val optionsList = (secondary as AssetDetails).options
                        val selectedOption = optionsList?.get(answerIndex)
                        selectedOption?.selected = false
                    }
                }
                (holder as Chip).isChecked = true
            }
            4 -> {
                val viewHolder = holder as OtherDetailsViewHolder
                // Same as branch 2, but the options come from AssetDetails.
                viewHolder.binding.chipGroup.findViewById<Chip>(R.id.none_chip)?.isChecked = false
                val noneChip = viewHolder.binding.chipGroup.findViewById<View>(R.id.none_chip)
                if (noneChip != null) {
                    val index = primary as Int?
                    if (index != null) {
                        val selectedOption = (secondary as AssetDetails).options?.get(index)
                        selectedOption?.selected = false
                    }
                }
            }
            5 -> {
                // Same as branch 3, but for a bare ChipGroup and OptionDetails options.
                val chipGroup = primary as ChipGroup

                for (i in 0 until chipGroup.childCount) {
                    val mDropDownsChip = chipGroup.getChildAt(i) as Chip
                    mDropDownsChip.isChecked = false
                    val answerIndex = mDropDownsChip.tag as Int?
                    if (answerIndex != null) {
                        val selectedOption = (secondary as OptionDetails).options?.get(answerIndex)
                        selectedOption?.selected = false
                    }
                }
                (holder as Chip).isChecked = true
            }
            else -> {
                // Opens a delete confirmation. The experience is deleted only if the user
                // confirms; dismissing the sheet deletes nothing.
                val sheet = holder as UpdateWorkExperienceBottomSheet
                sheet.context?.let { context ->
                    logEventWithDefaults(context, AnalyticsEvent.PROFILE_WORK_EXP_DELETE_CTA)
                }
                val modalBottomSheet = DeleteConfirmBottomSheet()
                val item = primary as WorkExperienceItem
                val experienceAdapter = secondary as WorkExperienceAdapter
                modalBottomSheet.arguments = bundleOf(
                    Pair("arg_title", sheet.getString(R.string.delete_this_exp)),
                    Pair("arg_descriptions", sheet.getString(R.string.recruiters_view_this_info))
                )
                // DialogDismissHandler's confirm branch runs this handler and then dismisses the
                // sheet.
                modalBottomSheet.onConfirm =
                    WorkExperienceDeleteHandler(sheet, item, experienceAdapter, modalBottomSheet, 1)
                modalBottomSheet.show(sheet.parentFragmentManager, "DeleteBottomSheet")
            }
        }
    }

    // Handles the job category list response for the profile category sheets
    fun onResult(result: NetworkResult<*>) {
        when (branch) {
            6 -> {
                // Another version's category sheet (maxRolesText, continueChip, adapter.allItems, vl.w_2); the built ProfileCategoryBottomSheet fills its list itself.
                /*
                // Loading results are ignored. A successful empty or null list changes nothing.
                if (result !is NetworkLoading) {
                    if (result is NetworkSuccess) {
                        val data = result.data as Collection<*>?
                        if (!data.isNullOrEmpty()) {
                            val categories = result.data as Iterable<JobCategory>
                            val selectedCategories = primary as List<JobCategory>?
                            val maxCount = secondary as Int?
                            val sheet = holder as ProfileCategoryBottomSheet

                            for (jobCategory in categories) {
                                // Copy the saved selection onto the matching category
                                val isMatched = selectedCategories != null && selectedCategories.any { selected ->
                                    if (jobCategory.id == selected.id) {
                                        // A saved timeline wins. Without one, a non-zero
                                        // experience is used instead, so timeline null and
                                        // experience 3 give timeline 3. If both are missing, the
                                        // timeline stays null.
                                        if (selected.timeline == null) {
                                            if (selected.experience != 0) {
                                                jobCategory.timeline = selected.experience
                                            } else {
                                                jobCategory.timeline = selected.timeline
                                            }
                                        } else {
                                            jobCategory.timeline = selected.timeline
                                        }
                                        jobCategory.experience = selected.experience
                                        jobCategory.subCategories = selected.subCategories
                                        // The any call stops at the first matching id, so each
                                        // category copies from one saved entry only.
                                        sheet.selectedIds.add(selected.id)
                                        true
                                    } else {
                                        false
                                    }
                                }

                                // Once the count reaches the allowed maximum, unselected
                                // categories are disabled so no more can be picked.
                                if (maxCount == AppPreferences.maxAllowedCategories && !isMatched) {
                                    jobCategory.isEnabled = false
                                }
                                jobCategory.isSelected = isMatched
                                // Categories are appended to roleList, which is not cleared here.
                                sheet.roleList.add(jobCategory)
                            }

                            val savedExperiences = sheet.categories
                            val rolesList = sheet.roleList

                            // Timelines from sheet.categories override those copied above,
                            // including with null. Only the first role with that id is updated.
                            if (savedExperiences != null) {
                                for (savedExperience in savedExperiences) {
                                    rolesList.firstOrNull {
                                        savedExperience != null && savedExperience.categoryId == it.id
                                    }?.timeline = savedExperience?.timeline
                                }
                            }

                            if (rolesList.size > 1) {
                                // Sorts by ascending timeline. A null lhs compares as equal to
                                // anything, and a null rhs counts as 0, so lhs 2 against rhs null
                                // compares 2 with 0.
                                rolesList.sortWith(Comparator { lhs, rhs ->
                                    lhs.timeline?.compareTo(rhs.timeline ?: 0) ?: 0 // Handle potential nulls in timeline
                                })
                            }

                            // A maximum of 0 shows the text that has no number in it.
                            sheet.binding!!.maxRolesText.text = if (AppPreferences.maxAllowedCategories == 0) {
                                sheet.getString(R.string.max_job_roles_text_2)
                            } else {
                                sheet.getString(R.string.max_job_roles_text, AppPreferences.maxAllowedCategories)
                            }

                            sheet.binding!!.continueChip.isEnabled = true
                            val categoryItems = ArrayList<CategoryItem>()
                            for (category in rolesList) {
                                categoryItems.add(CategoryItem(SearchResultItemType.TYPE_NORMAL, category))
                            }

                            // The adapter is filled 220 ms later on the sheet's lifecycle scope,
                            // so the work is dropped if the sheet is destroyed first. Both item
                            // lists are cleared before refilling so they hold the same entries.
                            sheet.lifecycleScope.launch {
                                delay(220)
                                val adapter = sheet.profileCategoryAdapter
                                adapter.items.clear()
                                adapter.allItems.clear()
                                adapter.items.addAll(categoryItems)
                                adapter.allItems.addAll(categoryItems)
                                adapter.notifyDataSetChanged()

                                // The adapter's selected ids are rebuilt from the isSelected flags
                                // set above.
                                for (categoryItem in categoryItems) {
                                    if (categoryItem.type == SearchResultItemType.TYPE_NORMAL) {
                                        val category = categoryItem.category
                                        if (category != null && category.isSelected) {
                                            adapter.selectedCategoryIds.add(category.id)
                                        }
                                    }
                                }

                                sheet.binding!!.loader.hideView()
                                // This cancels only the launched coroutine, which has already
                                // finished its work.
                                this.cancel()
                            }

                            sheet.binding!!.searchInput.hint = sheet.getString(R.string.search_job_roles)

                            val countHandler = w_2()

                            // The listener is attached right away, before the delayed items reach
                            // the adapter.
                            sheet.profileCategoryAdapter.selectionListener =
                                CategorySelectionHandler(sheet, countHandler)
                        }
                    } else if (result is NetworkError) {
                        (holder as ProfileCategoryBottomSheet).context?.let { context ->
                            showError(result, context)
                        }
                    }
                }
                */
            }
            else -> {
                // Another version's experience sheet (onDataLoaded, experienceAdapter, adapters.CategoryExperienceAdapter, ExperienceChangeListener); the built sheet binds no list.
                /*
                // Branch 7 hides the loader on every success, even when the list is empty.
                if (result !is NetworkLoading) {
                    if (result is NetworkSuccess) {
                        val sheet = holder as ProfileCategoryExperienceBottomSheet
                        sheet.onDataLoaded()
                        sheet.binding!!.loader.hideView()
                        val data = result.data as Collection<*>?
                        if (!data.isNullOrEmpty()) {
                            val categories = result.data as Iterable<JobCategory>
                            val selectedCategories = secondary as List<JobCategory>?
                            val adapterList = primary as ArrayList<JobCategory?>

                            for (jobCategory in categories) {
                                // Keep only categories that were already selected, with their saved values
                                val isMatched = selectedCategories != null && selectedCategories.any { selected ->
                                    if (jobCategory.id == selected.id) {
                                        if (selected.timeline == null) {
                                            if (selected.experience != 0) {
                                                jobCategory.timeline = selected.experience
                                            } else {
                                                jobCategory.timeline = selected.timeline
                                            }
                                        } else {
                                            jobCategory.timeline = selected.timeline
                                        }
                                        jobCategory.experience = selected.experience
                                        jobCategory.subCategories = selected.subCategories
                                    }
                                    selected.id == jobCategory.id
                                }
                                if (isMatched) {
                                    // Only categories that were already selected are kept, in the
                                    // order the server sent them.
                                    adapterList.add(jobCategory)
                                }
                            }

                            // A null context passes the cast when the sheet is detached. A context
                            // of any other type throws.
                            val context = sheet.context as ViewComponentManager.FragmentContextWrapper?
                            sheet.experienceAdapter = CategoryExperienceAdapter(context, adapterList)
                            val recyclerView = sheet.binding!!.recyclerView
                            recyclerView.setHasFixedSize(true)
                            recyclerView.adapter = sheet.experienceAdapter
                            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                            val adapter = sheet.experienceAdapter
                            // Click and change events each get their own ExperienceChangeListener.
                            adapter?.clickListener = ExperienceChangeListener(sheet)
                            adapter?.changeListener = ExperienceChangeListener(sheet)

                            // One map per kept category, in adapter order, with keys category_id
                            // and timeline.
                            val payload = ArrayList<Map<String, Any?>>()
                            for (category in adapterList) {
                                val map = LinkedHashMap<String, Any?>()
                                map["category_id"] = category?.id
                                map["timeline"] = category?.timeline
                                payload.add(map)
                            }
                            sheet.updateCategoryTimelines(payload)
                        }
                    } else if (result is NetworkError) {
                        (holder as ProfileCategoryExperienceBottomSheet).context?.let { context ->
                            logAndShowToast(context, result.exception.localizedMessage)
                        }
                    }
                }
                */
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (branch) {
            // Branches 6 and 7 expect a NetworkResult; every other branch expects the clicked
            // View.
            6, 7 -> onResult(p1 as NetworkResult<*>)
            else -> onClick(p1 as View)
        }
    }
}
