package app.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.dashboard.Task

/**
 * The way from the profile to its category experience sheet, with the task the sheet completes and
 * the page it is opened from (the sheet's "task" and "source" arguments).
 */
class CategoryExperienceAction : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_profileCategoryExperienceBottomSheet
    override val arguments: Bundle = Bundle()

    fun setTask(task: Task?): CategoryExperienceAction {
        arguments.putParcelable("task", task)
        return this
    }

    fun setPageSource(pageSource: String): CategoryExperienceAction {
        arguments.putString("source", pageSource)
        return this
    }
}
