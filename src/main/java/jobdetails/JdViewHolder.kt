package jobdetails

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.R

/**
 * The job description card (item_jd_section), as ReadMoreAnimationListener reads it: the
 * description is the card's first line.
 */
class JdViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {

    class Binding(val root: View) {
        val descriptionView: TextView = root.findViewById(R.id.jd_section_line1)
    }
}
