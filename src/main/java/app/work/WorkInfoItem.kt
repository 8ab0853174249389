package app.work

import androidx.work.WorkInfo

/** One piece of background work as its observers see it. */
typealias WorkInfoItem = WorkInfo
