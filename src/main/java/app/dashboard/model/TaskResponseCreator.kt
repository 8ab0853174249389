/*
 * Rebuilds a TaskResponse from a Parcel in fixed order: a leading string, a flagged and
 * length-prefixed Task list, then a trailing string. Changing the order of these reads would
 * misalign every value read after the change.
 */
package app.dashboard.model

import android.os.Parcel
import android.os.Parcelable
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.data.entities.dashboard.TaskResponse
import kotlinx.parcelize.parcelableCreator

class TaskResponseCreator : Parcelable.Creator<TaskResponse> {
    override fun createFromParcel(parcel: Parcel): TaskResponse {
        val first = parcel.readString()
        // a zero flag marks a null task list, otherwise the size and the tasks follow
        val list: ArrayList<Task>?
        if (parcel.readInt() == 0) {
            list = null
        } else {
            val size = parcel.readInt()
            list = ArrayList(size)
            var i = 0
            // With a nonzero flag and size 2, two Tasks are read before the trailing string.
            while (i != size) {
                list.add(parcelableCreator<Task>().createFromParcel(parcel))
                i++
            }
        }
        val last = parcel.readString()
        return TaskResponse(first, list, last)
    }

    override fun newArray(size: Int): Array<TaskResponse?> = arrayOfNulls(size)
}
