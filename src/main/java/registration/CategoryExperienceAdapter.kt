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
        val group = holder.itemView.findViewById<ChipGroup>(R.id.cgExperience)
        group.setOnCheckedStateChangeListener(null)
        group.removeAllViews()
        group.resources.getStringArray(R.array.registration_category_timeline).forEachIndexed { timeline, label ->
            val chip = LayoutInflater.from(group.context).inflate(R.layout.chip_yellow_selection, group, false) as Chip
            chip.id = View.generateViewId()
            chip.text = label
            chip.tag = timeline
            chip.isCheckable = true
            group.addView(chip)
            if (category.timeline == timeline) group.check(chip.id)
        }
        group.setOnCheckedStateChangeListener { chipGroup, _ ->
            category.timeline = chipGroup.findViewById<Chip>(chipGroup.checkedChipId)?.tag as Int?
        }
    }
}
