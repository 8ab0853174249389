package actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanletra.jobs.data.entities.WorkExperienceItem
import com.lanletra.jobs.ui.profile.edit.UpdateWorkExperienceBottomSheet

/** A tap on an entry's control in the work experience form; kind 8, its delete: asks first. */
class SheetItemAction(
    val sheet: UpdateWorkExperienceBottomSheet,
    val item: WorkExperienceItem,
    val adapter: RecyclerView.Adapter<*>,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind == 8) sheet.confirmDelete(item, adapter)
    }
}
