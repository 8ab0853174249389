package com.lanletra.jobs.data.entities

/**
 * A company the user picks when editing work experience; sent in the WORK_EXPERIENCE section of a
 * profile edit.
 */
class WorkExperienceLeanItem(
    var title: String? = null,
    var isChecked: Boolean? = null,
    var selected: Boolean? = null
)
