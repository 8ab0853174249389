package app.ui.feedback

import android.content.res.ColorStateList
import android.widget.Button
import androidx.core.content.ContextCompat
// import app.talrara.CategoryViewHolder
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEvent
import com.lanletra.jobs.R
import com.lanletra.jobs.ui.applies.PostApplicationFragment

class PostApplicationTask(private val fragment: PostApplicationFragment, private val kind: Int) :
    () -> Any? {
    /**
     * Kind 1 returns the view model bundle, or empty params when the bundle is null. Every other
     * kind does its side effect and returns Unit.
     */
    override fun invoke(): Any? {
        if (kind == 1) {
            val bundle = fragment.applyViewModel.getBundle()
            return bundle ?: EventParams.emptyParams()
        } else {
            // Kinds other than 0 and 2 submit with the fixed arguments false and true.
            when (kind) {
                0 -> fragment.logEvent(AnalyticsEvent.LCS_REDIRECTED_PAGE_SHOWN,
                    EventParams.paramsOf("source" to fragment.source,
                        "client_id" to fragment.clientId,
                        "job_id" to fragment.postApplicationViewModel.jobId))
                /* kind 2 restyles another version's redirection list (binding.redirectionRecycler, CategoryViewHolder), which this page lacks:
                2 -> {
                    // The !! throws if the fragment binding is already null when this runs.
                    val holder = fragment.binding!!.redirectionRecycler.I(1)
                    // Only a CategoryViewHolder gets restyled; any other result, including null,
                    // is skipped. Both chips get a white tint and primary-colored text.
                    if (holder is CategoryViewHolder) {
                        holder.binding.chipYes.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context,
                                R.color.colorWhite))
                        holder.binding.chipYes.setTextColor(
                            ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary))
                        val chipNo = holder.binding.chipNo as Button
                        chipNo.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context,
                                R.color.colorWhite))
                        chipNo.setTextColor(
                            ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary))
                    }
                }
                */
                else -> PostApplicationAction.submitPostApplicationWithDefaults(fragment,
                    false,
                    true)
            }
            return Unit
        }
    }
}
