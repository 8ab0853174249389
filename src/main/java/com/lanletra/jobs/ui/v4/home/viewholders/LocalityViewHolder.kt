/*
 * Binds a LocalityFilterArrayItem to a locality card, showing its name, job count and distance.
 * Taps on the image or the card report the item id as a string, the holder's absolute adapter
 * position and the job count through onViewLocality.
 */
package com.lanletra.jobs.ui.v4.home.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.LocalityFilterArrayItem
import extensions.setOnClickAction
import app.bindings.TalraRaAdapter
import util.getFormattedString

class LocalityViewHolder(
   private val view: View
) : RecyclerView.ViewHolder(view) {

   private val binding: TalraRaAdapter = TalraRaAdapter.bind(view)
   var onViewLocality: (String, Int, Int) -> Unit = { _, _, _ -> }

   fun bindLocality(item: LocalityFilterArrayItem?) {
      // A null item returns early, leaving the views with whatever the previous binding set.
      item ?: return

      /*  Populating Views  */
      // Two words per line; the result is not used.
      var newTitle = ""
      item.name?.run {
         val titlearray = split(" ")
         titlearray.forEachIndexed { index, str ->
            newTitle += str
            if ((index + 1) % 2 == 0) {
               newTitle += "\n"
            } else if (newTitle.isNotEmpty()) {
               newTitle += " "
            }
         }
      }

      binding.tvCategoryName.text = item.name

      binding.tvJobCounts.text =
         itemView.context.getFormattedString(R.string.view_job_count_jobs, "${item.jobCount}")

      binding.distanceTV.text =
         if (item.distance == "0")
            itemView.context.getFormattedString(R.string.within_a_km)
         else itemView.context.getFormattedString(R.string.kms_away_new, item.distance)

      binding.imageView1.setOnClickAction {
         // The position is read at click time, and a null jobCount is reported as 0.
         onViewLocality("${item.id}", absoluteAdapterPosition, item.jobCount ?: 0)
      }

      binding.card.setOnClickAction {
         onViewLocality("${item.id}", absoluteAdapterPosition, item.jobCount ?: 0)
      }
   }
}
