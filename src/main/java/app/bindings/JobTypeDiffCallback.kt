package app.bindings

import android.view.View
import android.widget.TextView

/**
 * The demand tag of a job row (include_job_demand): its label, the included view, and [kind],
 * which says which row's layout it came from (0: the similar-job row).
 */
class JobTypeDiffCallback(@JvmField val tvDemandedJob: TextView, @JvmField val root: View, @JvmField val kind: Int)
