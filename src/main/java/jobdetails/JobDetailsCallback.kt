package jobdetails

import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment

/** What the details screen does once a call it placed has started; kind 5 marks the HR as called. */
class JobDetailsCallback(val fragment: JobDetailsFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 5) fragment.hasCalled = true
    }
}
