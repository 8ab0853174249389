package listeners

import com.lanletra.jobs.data.entities.Job

/** Hears a tap on a job row: the row's job (null when it has none) and its position. */
interface JobClickListener {
    fun onJobClick(job: Job?, indexValue: Int)
}
