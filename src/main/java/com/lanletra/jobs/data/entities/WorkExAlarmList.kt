package com.lanletra.jobs.data.entities

/**
 * A company of the work experience alarm, as the company sheet (WorkExCompanyBottomSheet) lists
 * it: its title, the name it shows and whether it is the current one.
 */
class WorkExAlarmList(
    var title: String? = null,
    var displayName: String? = null,
    var isChecked: Boolean = false
)
