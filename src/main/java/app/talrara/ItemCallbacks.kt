package app.talrara

import com.lanletra.jobs.data.entities.Job

/** Receives the job a list row acts on, with the row's position. */
interface ItemCallbacks {
    fun onJobAction(job: Job, position: Int) {}

    /** A tap on a job row, as the search results hear it; by default a row without a job does nothing. */
    fun onJobClick(job: Job?, position: Int) = onJobClicked(job, position)

    /** A tap on a job row; a row without a job does nothing. */
    fun onJobClicked(job: Job?, position: Int) {
        if (job != null) onJobAction(job, position)
    }
}
