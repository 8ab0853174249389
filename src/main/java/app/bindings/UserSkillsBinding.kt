/*
 * Holds the skills sheet's views; bind casts the root to LinearLayout, so any other root type
 * throws ClassCastException, and finds the other four views inside it by ID.
 */
package app.bindings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.lanletra.jobs.R

/** The views of bottomsheet_user_skills, the profile's skills editor. */
class UserSkillsBinding(
    val root: LinearLayout,
    val closeIV: ImageView,
    val skillsRV: RecyclerView,
    val saveChip: Chip,
    val progressBar: ProgressBar,
) {
    companion object {
        /**
         * JvmStatic lets Java code call bind on the class directly.
         */
        @JvmStatic
        fun bind(view: View) = UserSkillsBinding(
            view as LinearLayout, view.findViewById(R.id.closeIV), view.findViewById(R.id.skillsRV),
            view.findViewById(R.id.saveChip), view.findViewById(R.id.progressBar),
        )
    }
}
