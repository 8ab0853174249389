/*
 * Binds one job-category row and toggles its selection, keeping the category's flags, the row
 * background, the adapter's shared selectedIds and its listeners in step. bindItem fills the row,
 * sets its enabled look from how many ids are already selected, and installs click handlers that
 * both call toggleSelection. toggleSelection checks the limit against selectedIds before it adds
 * or removes this row's id.
 */
package location.picker

import androidx.recyclerview.widget.RecyclerView
import app.layouts.SimilarJobsBinding
import app.util2.loadDefaultImage
import app.views.pulse
import app.extensions.setOnClick
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CategoryViewHolder(
    val adapter: RegistrationCategoryAdapter,
    val binding: SimilarJobsBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun toggleSelection(
            category: JobCategory,
            adapter: RegistrationCategoryAdapter,
            viewHolder: CategoryViewHolder
        ) {
            try {
                // A row is selectable while fewer than maxSelections ids are selected. With a
                // limit of 3, two selected gives 3 - 2 = 1 > 0 (true), and three selected gives 0
                // > 0 (false).
                category.selectable = RegistrationCategoryAdapter.maxSelections -
                        adapter.selectedIds.size > 0

                val binding = viewHolder.binding
                // Unchecking runs whatever selectable says, so a row can always be deselected;
                // checking goes ahead only when selectable is true.
                if (!binding.checkBox.isChecked) {
                    category.highlighted = false
                    category.checked = false

                    binding.root.background = viewHolder.itemView.context?.resources?.let {
                        ResourcesCompat.getDrawable(it, R.drawable.rv_reg_job_role_bg, null)
                    }
                    adapter.selectionListener?.let {
                        viewHolder.absoluteAdapterPosition
                        it.onCategoryChecked(category, false)
                    }

                    adapter.selectedIds.remove(category.id)
                } else if (category.selectable) {
                    category.highlighted = true
                    category.checked = true

                    binding.root.background = viewHolder.itemView.context?.resources?.let {
                        ResourcesCompat.getDrawable(it, R.drawable.rv_reg_job_role_selected_bg, null)
                    }

                    adapter.selectionListener?.let {
                        viewHolder.absoluteAdapterPosition
                        it.onCategoryChecked(category, true)
                    }

                    adapter.selectedIds.add(category.id)
                }
            } catch (e: Exception) {
                // Any failure is recorded and swallowed, so the flags, background and selectedIds
                // may be left partly updated.
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }

    fun bindItem(category: JobCategory) {

        // Selection state is read from the adapter this holder is bound to; the cast fails if that
        // is any other adapter.
        val adapter = bindingAdapter as RegistrationCategoryAdapter

        val selectedCount = adapter.selectedIds.size
        category.selectable = RegistrationCategoryAdapter.maxSelections - selectedCount > 0

        with(binding) {
            jobCatTitle.text = category.name ?: ""
            if (category.highlighted == true) {
                jobCatTitle.pulse()
            }
            jobCatImage.loadDefaultImage(category.imageUrl)

            checkBox.isChecked = category.checked

            if (!category.checked) {
                root.background = itemView.context?.resources?.let {
                    ResourcesCompat.getDrawable(it, R.drawable.rv_reg_job_role_bg, null)
                }
                this@CategoryViewHolder.adapter.onCheckedChange?.invoke(category, category.checked)
            } else {
                root.background = itemView.context?.resources?.let {
                    ResourcesCompat.getDrawable(it, R.drawable.rv_reg_job_role_selected_bg, null)
                }
                // A checked row is forced to be selectable, so it stays enabled and can be
                // unchecked even when the limit is reached; only unchecked rows fade to 0.3 alpha
                // and are disabled.
                category.selectable = true
                this@CategoryViewHolder.adapter.onCheckedChange?.invoke(category, category.checked)
            }

            root.isClickable = category.selectable
            root.alpha = if (category.selectable) 1F else 0.3F
            root.isEnabled = category.selectable
            checkBox.isEnabled = category.selectable

            // Tapping the row flips the checkbox first, so toggleSelection sees the new state.
            // Both handlers are replaced on every bind and capture this row's category.
            root.setOnClick {
                checkBox.isChecked = !checkBox.isChecked
                toggleSelection(category, adapter, this@CategoryViewHolder)
            }

            checkBox.setOnClick {
                toggleSelection(category, adapter, this@CategoryViewHolder)
            }
        }
    }
}
