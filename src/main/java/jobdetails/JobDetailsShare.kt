package jobdetails

import com.lanletra.jobs.ui.talrara.jobdescription.JobDetailsFragment

/** Closes the job details screen's progress popup (the loader its share shows). */
fun JobDetailsFragment.hideProgress() = cancelTimer()
