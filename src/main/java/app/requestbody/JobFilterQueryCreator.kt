package app.requestbody

import android.os.Parcel
import android.os.Parcelable
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItem
import com.lanletra.jobs.data.network.body.JobFilterQuery
import java.io.Serializable
import java.util.LinkedHashMap

/**
 * Rebuilds a JobFilterQuery from a Parcel. The reads must follow the exact order and format the
 * writer used, because reordering or inserting a field shifts every later read and corrupts the
 * result.
 */
class JobFilterQueryCreator : Parcelable.Creator<JobFilterQuery> {
    override fun createFromParcel(source: Parcel): JobFilterQuery {
        // Each nullable collection is preceded by a presence flag, then its size
        return JobFilterQuery(
            contextual_filter_json = source.readString(),
            category_filter = if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<FilterItem>(size).apply {
                    repeat(size) { add(FilterItem.CREATOR.createFromParcel(source)) }
                }
            },
            category_filter_title = if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<FilterTitleArrayItem?>(size).apply {
                    repeat(size) {
                        // An element may itself be null, so each one carries its own 0/1 flag
                        // before the item.
                        add(if (source.readInt() == 0) null else FilterTitleArrayItem.CREATOR.createFromParcel(source))
                    }
                }
            },
            distance_filter = if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<Serializable?>(size).apply {
                    repeat(size) { add(source.readSerializable()) }
                }
            },
            metro_bus_filter = if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<Serializable?>(size).apply {
                    repeat(size) { add(source.readSerializable()) }
                }
            },
            contextual_filters = if (source.readInt() == 0) null else {
                val size = source.readInt()
                ArrayList<Serializable?>(size).apply {
                    repeat(size) { add(source.readSerializable()) }
                }
            },
            current_language=source.readString(),
            total_job_count = if (source.readInt() == 0) null else source.readInt(),
            keywordFilter = source.readString(),
            userLocation = source.readString(),
            showMoreFilterCounter = if (source.readInt() == 0) null else source.readInt() != 0,
            hashMap = if (source.readInt() == 0) null else {
                val size = source.readInt()
                LinkedHashMap<String?, Any?>(size).apply {
                    repeat(size) {
                        // Each entry is a key followed by its value. JobFilterQuery's class loader
                        // resolves the value types, and LinkedHashMap keeps the entries in the
                        // order they were read.
                        put(source.readString(), source.readValue(JobFilterQuery::class.java.classLoader))
                    }
                }
            },
            notify_similar = source.readInt() != 0,
            notify_hidden = source.readInt() != 0,
            filterTypeSRP = source.readString()
        )

    }

    /**
     * Parcelable contract: returns an array of the requested size filled with nulls.
     */
    override fun newArray(size: Int): Array<JobFilterQuery?> {
        return arrayOfNulls(size)
    }
}
