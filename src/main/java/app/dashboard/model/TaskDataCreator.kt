/*
 * Rebuilds a TaskData from a Parcel by reading a flagged, length-prefixed Task list through the
 * parcelize creator, then a string. The reads must follow the order in which the values were
 * written, or every later value is misread.
 */
package app.dashboard.model

import android.os.Parcel
import android.os.Parcelable
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.data.entities.dashboard.TaskData
import kotlinx.parcelize.parcelableCreator

class TaskDataCreator : Parcelable.Creator<TaskData> {
    override fun createFromParcel(parcel: Parcel): TaskData {
        // a zero flag marks a null task list, otherwise the size and the tasks follow
        val list: ArrayList<Task>?
        if (parcel.readInt() == 0) {
            list = null
        } else {
            val size = parcel.readInt()
            list = ArrayList(size)
            var i = 0
            // A nonzero flag with size 0 gives an empty, non-null list rather than null.
            while (i != size) {
                list.add(parcelableCreator<Task>().createFromParcel(parcel))
                i++
            }
        }
        val text = parcel.readString()
        return TaskData(list, text)
    }

    override fun newArray(size: Int): Array<TaskData?> = arrayOfNulls(size)
}
