/*
 * Holds a section row's adapter and DeactivateQuestionBinding; no binding logic is done here.
 */
package jobdetails

import androidx.recyclerview.widget.RecyclerView
import app.layouts.DeactivateQuestionBinding

class JobSectionViewHolder(
    val adapter: JobDetailsAdapter,
    val binding: DeactivateQuestionBinding,
) : RecyclerView.ViewHolder(binding.root) {

}
