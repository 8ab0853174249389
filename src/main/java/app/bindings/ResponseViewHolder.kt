package app.bindings

import androidx.appcompat.widget.AppCompatTextView

/** The openings tag of a job row (include_opening); the label is the included view itself. */
class ResponseViewHolder(@JvmField val tvOpening: AppCompatTextView) {
    val root: AppCompatTextView get() = tvOpening
}
