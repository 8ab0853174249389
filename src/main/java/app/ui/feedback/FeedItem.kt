package app.ui.feedback

import app.models.JobsListItemType
import com.lanletra.jobs.data.entities.JobResponsesItem

/** One row of the applies tab: its kind, and the application it shows (none for the banner). */
class FeedItem(val type: JobsListItemType, val jobResponse: JobResponsesItem? = null)
