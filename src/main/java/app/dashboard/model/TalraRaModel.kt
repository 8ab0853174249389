package app.dashboard.model

import com.lanletra.jobs.data.entities.Job

/** A carousel of jobs from the job feed, with its title. */
data class TalraRaModel(val list: List<Job>, val title: String? = null) : BaseModel()
