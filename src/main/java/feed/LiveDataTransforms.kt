package feed

import androidx.work.WorkInfo
import app.work.WorkInfoItem

/** Mappings that screens apply to the LiveData they observe. */
object LiveDataTransforms {
    /** The first work of a tag's list, or null while none is queued. */
    val workInfoTransform: (List<WorkInfo>) -> WorkInfoItem? = { it.firstOrNull() }
}
