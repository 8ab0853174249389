/*
 * Binds one Job to a job card row in a RecyclerView, filling text fields and toggling tag views
 * from the job's nullable flags. A card click calls onViewJob with the bound job, reading the
 * property when the click happens, so the host may assign it before or after binding. Because
 * holders are recycled and rebound to other jobs, each conditional block sets both its shown and
 * its hidden state, so no tag survives from the previously bound job.
 */
package com.lanletra.jobs.ui.v4.home.viewholders

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.Job
import extensions.formatSalary
import extensions.setOnClickAction
import app.bindings.JobCardBinding
import java.util.Locale
import app.util2.hideView
import util.makeInvisible
import app.util2.showView

class JobViewHolder(view: View) : RecyclerView.ViewHolder(view) {

   private val binding = JobCardBinding.bind(view)
   /**
    * Defaults to a no-op, so clicks before the host assigns a handler do nothing.
    */
   var onViewJob: (job: Job) -> Unit = {}

   fun bindJob(job: Job) {
      val context = binding.root.context

      binding.jobCard.setOnClickAction {
         onViewJob(job)
      }

      // Upper-cases only the first character in the device locale, e.g. "sales executive" becomes
      // "Sales executive"; a null title sets null text.
      binding.jobTitle.text = job.jobTitle?.let { str ->
         str.replaceFirstChar {
            if (it.isLowerCase())
               it.titlecase(Locale.getDefault())
            else it.toString()
         }
      }

      binding.companyName.text = "${job.company?.name}".let { str ->
         str.replaceFirstChar {
            if (it.isLowerCase())
               it.titlecase(Locale.getDefault())
            else it.toString()
         }
      }

      binding.companyLocation.text =
         job.shortJobAddress?.let { str ->
            str.replaceFirstChar {
               if (it.isLowerCase())
                  it.titlecase(Locale.getDefault())
               else it.toString()
            }
         }

      // A null salary sets null text instead of a formatted value.
      binding.salary.text = job.salarySRP?.formatSalary()

      if (!job.promotedText.isNullOrBlank()) {
         // Case-sensitive exact match on two labels; any other non-blank text, e.g. "Hiring now",
         // gets the third colour and animation.
         when (job.promotedText) {
            "Promoted Job" -> {
               (binding.includeJobPromoted.c as LinearLayout).setBackgroundColor(
                  ResourcesCompat.getColor(context.resources, R.color.colorFFECDE, null)
               )
               (binding.includeJobPromoted.d as LottieAnimationView).setAnimation(R.raw.promoted_job_tag)
            }
            "Urgent Hiring" -> {
               (binding.includeJobPromoted.c as LinearLayout).setBackgroundColor(
                  ResourcesCompat.getColor(context.resources, R.color.colorFFF0F0, null)
               )
               (binding.includeJobPromoted.d as LottieAnimationView).setAnimation(R.raw.urgent_hiring_tag)
            }
            else -> {
               (binding.includeJobPromoted.c as LinearLayout).setBackgroundColor(
                  ResourcesCompat.getColor(context.resources, R.color.colorDEF6F1, null)
               )
               (binding.includeJobPromoted.d as LottieAnimationView).setAnimation(R.raw.actively_hiring_tag)
            }
         }
         (binding.includeJobPromoted.d as LottieAnimationView).showView()
         binding.animLayout.showView()
      } else {
         binding.animLayout.hideView()
         (binding.includeJobPromoted.d as LottieAnimationView).hideView()
      }

      // A null isMatched counts as not matched; the top arrow is always in the opposite state to
      // the match icon and arrow.
      if (job.isMatched == true) {
         binding.ivTopMatch.showView()
         binding.ivArrow.showView()
         binding.ivTopArrow.makeInvisible()
      } else {
         binding.ivTopMatch.makeInvisible()
         binding.ivArrow.makeInvisible()
         binding.ivTopArrow.showView()
      }

      if (job.isNew == true)
         binding.includeNewJobTag.tvNewJob.showView()
      else binding.includeNewJobTag.tvNewJob.hideView()

      // highDemand wins over activeHr, so a job with both flags shows only the demanded-job label.
      if (job.highDemand == true) {
         binding.includeJobDemand.tvDemandedJob.text = context.getString(R.string.demanded_job)
         binding.includeJobDemand.tvDemandedJob.showView()
      } else if (job.activeHr == true) {
         binding.includeJobDemand.tvDemandedJob.text = context.getString(R.string.active_hr)
         binding.includeJobDemand.tvDemandedJob.showView()
      } else {
         binding.includeJobDemand.tvDemandedJob.hideView()
      }

      // Null or empty openings hides the tag; otherwise the text is shown exactly as given.
      if (!job.openings.isNullOrEmpty()) {
         binding.includeOpening.tvOpening.showView()
         binding.includeOpening.tvOpening.text = job.openings
      } else {
         binding.includeOpening.tvOpening.hideView()
      }
   }
}
