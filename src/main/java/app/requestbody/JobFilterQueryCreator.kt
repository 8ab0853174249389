/*
 * Rebuilds a JobFilterQuery from a Parcel by reading each constructor argument in a fixed order.
 * These reads must match, one for one, the order and encoding used when the query was written.
 * Nullable collections and numbers use an int flag where 0 means null. List elements come back
 * through each item's CREATOR or through Java serialization, and passedFilters becomes an
 * insertion-ordered map.
 */
package app.requestbody

import android.os.Parcel
import android.os.Parcelable
import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.lanletra.jobs.data.entities.FilterBusMetroArrayItem
import com.lanletra.jobs.data.entities.FilterDistanceArrayItem
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItem
import com.lanletra.jobs.data.network.body.JobFilterQuery
import java.io.Serializable
import java.util.LinkedHashMap

class JobFilterQueryCreator : Parcelable.Creator<JobFilterQuery> {
    override fun createFromParcel(source: Parcel): JobFilterQuery {
        // Each nullable collection is preceded by a presence flag, then its size
        return JobFilterQuery(
            type = source.readString(),
            filterJSON = if (source.readInt() == 0) null else {
                // The size both presizes the list and sets how many items are read, so a wrong
                // count would misalign every later read.
                val size = source.readInt()
                ArrayList<FilterItem>(size).apply {
                    repeat(size) { add(FilterItem.CREATOR.createFromParcel(source)) }
                }
            },
            filterTitleJSON = if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<FilterTitleArrayItem?>(size).apply {
                    repeat(size) {
                        // Title items carry their own per-element flag, so the list may hold null
                        // entries between real ones.
                        add(if (source.readInt() == 0) null else FilterTitleArrayItem.CREATOR.createFromParcel(source))
                    }
                }
            },
            filterDistanceJSON = if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<FilterDistanceArrayItem?>(size).apply {
                    // Serialized elements need no extra flag, since readSerializable can return
                    // null for an entry written as null.
                    repeat(size) { add(source.readSerializable() as FilterDistanceArrayItem?) }
                }
            },
            filterBusMetroJSON = if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<FilterBusMetroArrayItem?>(size).apply {
                    repeat(size) { add(source.readSerializable() as FilterBusMetroArrayItem?) }
                }
            },
            contextualFilterJSON = if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<ContextualFilterItem?>(size).apply {
                    repeat(size) { add(source.readSerializable() as ContextualFilterItem?) }
                }
            },
            talraRaTypeCity = source.readString(),
            talraRaTypeCategory = if (source.readInt() == 0) null else source.readInt(),
            keyword = source.readString(),
            locality = source.readString(),
            topMatchJobsOnly = if (source.readInt() == 0) null else source.readInt() != 0,
            passedFilters = if (source.readInt() == 0) null else {
                val size = source.readInt()
                LinkedHashMap<String, Any?>(size).apply {
                    repeat(size) {
                        // A null key is stored as an empty string, so two null keys collapse into
                        // one entry.
                        put(source.readString() ?: "", source.readValue(JobFilterQuery::class.java.classLoader))
                    }
                }
            },
            showHeader = source.readInt() != 0,
            fromTask = source.readInt() != 0,
            currentLocale = source.readString() ?: "en"
        )

    }

    override fun newArray(size: Int): Array<JobFilterQuery?> {
        return arrayOfNulls(size)
    }
}
