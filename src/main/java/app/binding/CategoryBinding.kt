/*
 * Turns an inflated rv_profile_skills row into typed fields through id lookups from its root,
 * which bind expects to be the row's LinearLayout.
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanletra.jobs.R

/**
 * The views of rv_profile_skills, the profile's skills section: [rootLayout] the row, [root] and
 * [updateLayout] its update reminder.
 */
class CategoryBinding(
    val rootLayout: LinearLayout,
    val root: RelativeLayout,
    val updateLayout: RelativeLayout,
    val skillsText: TextView,
    val addSkills: TextView,
    val alarmText: TextView,
    val alarmUpdate: TextView,
    val alarmClose: View,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): CategoryBinding {
            // Looked up once and passed for both root and updateLayout, so those two fields are
            // the same view.
            val alarm = view.findViewById<RelativeLayout>(R.id.updateLayout)
            // Arguments follow the constructor's order; the root cast fails if the view is not a
            // LinearLayout.
            return CategoryBinding(
                view as LinearLayout, alarm, alarm,
                view.findViewById(R.id.skillsText), view.findViewById(R.id.addSkills),
                view.findViewById(R.id.alarmText), view.findViewById(R.id.alarmUpdate), view.findViewById(R.id.alarmClose),
            )
        }
    }
}
