package app.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.lanletra.jobs.R

/** The properties of one analytics event, in the order they were put; [capacity] sizes the map. */
class AnimationUpdateListener(capacity: Int) {

    val attributes = LinkedHashMap<String, Any?>(capacity)

    /** Puts [value] under [key]; a later put under the same key replaces it. */
    fun put(value: Any?, key: String): AnimationUpdateListener {
        attributes[key] = value
        return this
    }

    /** [put] under the name the in-app nudges use. */
    fun addAttribute(value: Any?, key: String): AnimationUpdateListener = put(value, key)

    /**
     * The same name binds small layouts of the job lists too ([kind] says which): 2 is a job row's
     * new-job tag (include_new_job_tag, its label is [root]); 0 the similar-jobs list's header.
     */
    var kind = 0
    lateinit var root: View
    lateinit var tvNewJob: AppCompatTextView

    constructor(kind: Int, tvNewJob: AppCompatTextView, root: View) : this(0) {
        this.kind = kind
        this.tvNewJob = tvNewJob
        this.root = root
    }

    /** Kind 4: the filter sheet's multiple-choice option row (item_filter_slave_multi), a frame holding [cbMulti]. */
    lateinit var cbMulti: CheckBox

    constructor(kind: Int, root: FrameLayout, cbMulti: CheckBox) : this(0) {
        this.kind = kind
        this.root = root
        this.cbMulti = cbMulti
    }

    companion object {
        /** The header row of the similar-jobs list (item_similar_jobs_header). */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): AnimationUpdateListener =
            AnimationUpdateListener(0).apply { root = inflater.inflate(R.layout.item_similar_jobs_header, parent, false) }

        /** A screening row (rv_screening_item), as the top-match list shows it: only its root is bound. */
        fun inflateScreeningItem(inflater: LayoutInflater, parent: ViewGroup?): AnimationUpdateListener =
            AnimationUpdateListener(0).apply { root = inflater.inflate(R.layout.rv_screening_item, parent, false) }
    }
}
