/*
 * Holds the prefixed log tag used by the constraints tracker's debug logging.
 */
package app.jobs.constraints

import androidx.work.Logger

object WorkConstraintsTag {
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
