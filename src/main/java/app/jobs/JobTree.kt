package app.jobs

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

/** Cancels every job started under this one; this one stays usable for new ones. */
fun Job.cancelAllJobs() = cancelChildren()
