package registration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory

/**
 * The registration experience step's list: one row a job role, its name and the experience chips.
 * A picked chip sets the role's timeline (the chip's index in registration_category_timeline).
 */
class CategoryExperienceAdapter(@JvmField val items: List<JobCategory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_registration_category_experience, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = items[position]
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = category.title
        holder.itemView.findViewById<ChipGroup>(R.id.cgExperience).showExperienceChips(category.timeline) { picked ->
            category.timeline = picked
        }
    }
}

/**
 * Fills this group with the registration experience chips (each chip's tag is its timeline, the
 * index in registration_category_timeline), checks [picked] and reports each change of pick.
 */
fun ChipGroup.showExperienceChips(picked: Int?, onPick: (Int?) -> Unit) {
    setOnCheckedStateChangeListener(null)
    removeAllViews()
    resources.getStringArray(R.array.registration_category_timeline).forEachIndexed { timeline, label ->
        val chip = LayoutInflater.from(context).inflate(R.layout.chip_yellow_selection, this, false) as Chip
        chip.id = View.generateViewId()
        chip.text = label
        chip.tag = timeline
        chip.isCheckable = true
        addView(chip)
        if (picked == timeline) check(chip.id)
    }
    setOnCheckedStateChangeListener { chipGroup, _ ->
        onPick(chipGroup.findViewById<Chip>(chipGroup.checkedChipId)?.tag as Int?)
    }
}
