package search

import com.lanletra.jobs.data.entities.FilterBusMetroArrayItem
import com.lanletra.jobs.data.entities.FilterDistanceArrayItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItems

/**
 * What the job results list offers its rows' taps (androidx.lifecycle.z1_2's kinds 19 to 23): the
 * audio-intro banner's tap and the listeners of the category pills and the distance, title and
 * bus/metro filter chips. The results adapter implements it and the rows hand it over.
 */
interface JobListViewHolder {

    /** Told the item that the user picked. */
    fun interface SelectionListener<T> {
        fun onSelected(selection: T)
    }

    val audioBannerClick: (() -> Unit)?
    val cohortListener: SelectionListener<String?>?
    val distanceFilterListener: SelectionListener<List<FilterDistanceArrayItem?>>?
    val titleFilterListener: SelectionListener<FilterTitleArrayItems>?
    val busMetroFilterListener: SelectionListener<List<FilterBusMetroArrayItem?>>?
}
