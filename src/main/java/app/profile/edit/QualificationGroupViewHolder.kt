/*
 * A RecyclerView view holder that finds its header text and chip group container when it is
 * created and wraps them in a binding object. It also applies a selected option to a list of
 * option groups and then redraws the whole adapter.
 */
package app.profile.edit

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.di.MultiTypeAdapter
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Options
import com.lanletra.jobs.data.network.responsebody.OptionDetails

class QualificationGroupViewHolder(val adapter: MultiTypeAdapter, view: View) :
    RecyclerView.ViewHolder(view) {

    val binding: com.google.common.collect.c0_2

    // Binds the header and the chip group container of the item layout.
    init {
        // Both views are required, and a layout missing either id makes construction throw a
        // NullPointerException that names the missing resource.
        val chipGroups = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.llChipGroups)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.llChipGroups)
            )
        val header = ViewBindings.findChildViewById<TextView>(view, R.id.tvHeader)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvHeader)
            )
        binding = com.google.common.collect.c0_2(view as LinearLayout, chipGroups, header, 19)
    }

    fun bindOptions(optionsV2s: List<OptionDetails>?, selectedOption: Options?) {
        // Nothing changes when the selected option is named "none". Otherwise, each option whose
        // id equals the selected id takes the selected flag, with null treated as false, and the
        // group's id-less "none" entry is deselected. All changes are made in place on the option
        // objects.
        if (selectedOption?.name != "none") optionsV2s?.forEach { option ->
            val noneOption = option.options?.find { it.name == "none" && it.id == null }
            option.options?.map {
                if (it.id == selectedOption?.id) {
                    it.selected = selectedOption?.selected ?: false
                    noneOption?.selected = false
                }
                it
            }
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val headerType = 0
    }

}
