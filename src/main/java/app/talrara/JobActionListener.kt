package app.talrara

import app.ui.feedback.ActionLambda
import com.lanletra.jobs.data.entities.Job

/** Hears a job row's audio tap: the job's full and short audio, its position and the action. */
fun interface JobActionListener {
    fun onJobAction(fullAudio: String?, shortAudio: String?, position: Int, job: Job, action: ActionLambda)
}
