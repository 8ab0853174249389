package com.lanletra.jobs.ui.v4.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.dashboard.Task

/**
 * Directions from home to the screen that completes a profile task. The task, the page it was
 * opened from and the index of the profile section to open go along; the destination hands the
 * task back as done.
 */
abstract class HomeTaskDirections(private val sectionIndex: Int) : NavDirections {
    private var task: Task? = null
    private var pageSource: String = ""

    fun setTask(task: Task?) {
        this.task = task
    }

    fun setPageSource(pageSource: String) {
        this.pageSource = pageSource
    }

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("Task", task)
            putString("page_source", pageSource)
            putInt("section_index", sectionIndex)
            addArguments(this)
        }

    /** What a subclass adds to the arguments. */
    protected open fun addArguments(bundle: Bundle) = Unit
}

/** Opens the profile to complete a profile task. */
class TaskProfileAction(sectionIndex: Int) : HomeTaskDirections(sectionIndex) {
    override val actionId: Int = R.id.action_homeFragment_to_profileTask
}

/** Opens the editor of one profile field ("language", "salary") to complete its task. */
class ProfileFieldTaskAction(sectionIndex: Int) : HomeTaskDirections(sectionIndex) {
    private var field: String? = null

    fun setField(field: String) {
        this.field = field
    }

    override val actionId: Int = R.id.action_homeFragment_to_profileFieldTask

    override fun addArguments(bundle: Bundle) {
        bundle.putString("field", field)
    }
}

/** Opens the profile section that a section task names. */
class TaskNavAction(sectionIndex: Int) : HomeTaskDirections(sectionIndex) {
    override val actionId: Int = R.id.action_homeFragment_to_profileSectionTask
}
