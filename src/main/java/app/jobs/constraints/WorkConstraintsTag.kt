package app.jobs.constraints

import logging.Logger

object WorkConstraintsTag {
    /**
     * Built once, on first access to the object.
     */
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
