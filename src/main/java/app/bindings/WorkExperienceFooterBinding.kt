package app.bindings

import android.widget.FrameLayout
import android.widget.TextView

/** The views of include_work_experience_footer_item: the control that adds an entry. */
class WorkExperienceFooterBinding(val root: FrameLayout, val tvFooter: TextView, val kind: Int)
