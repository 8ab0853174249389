package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.User

/** The roles that the category editor lists, as UserViewModel gives them. */
class CategoryPreset(private val categories: List<JobCategory>) {
    fun getObjectList(): List<JobCategory>? = categories
}

/** The user whose sections the profile's editors change. */
class UserSections(val user: User?)
