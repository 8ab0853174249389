/*
 * Hands a callback result back to the job details fragment, with the mode choosing the action:
 * mode 0 tags the fragment's task and passes it to the previous back stack entry, and every other
 * mode resumes the apply or call flow.
 */
package jobdetails

import app.config.Callback
import app.util.EventParams
import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment

class FeedbackCallback(
    val fragment: JobDetailsFragment,
    val mode: Int
) : Callback {
    override fun onResult(o: Any?) {
        when (mode) {
            0 -> {
                o as Boolean
                fragment.task?.apply {
                    taskType = "Applied_on_jod"
                    // The task goes into the previous entry's saved state under the same key as
                    // its type, so the screen below can read it once this one is popped. Nothing
                    // is stored if there is no task or no previous entry.
                    EventParams.findNavController(fragment)
                        .previousBackStackEntry?.savedStateHandle?.set("Applied_on_jod", this)
                }
            }
            1 -> onValueChanged(o as String)
            2 -> onValueChanged(o as String)
            else -> onValueChanged(o as String)
        }
    }

    fun onValueChanged(value: String) {
        when (mode) {
            // Modes 1 and 2 differ only in the flag passed to resumeApplyFlow; any other mode
            // resumes the call flow.
            1 -> fragment.resumeApplyFlow(false)
            2 -> fragment.resumeApplyFlow(true)
            else -> fragment.resumeCallFlow()
        }
    }
}
