package app.interview

import com.lanletra.jobs.ui.base.BaseFragment

/** The Hilt base of the task success badge page (AppInviteTaskSuccessFragment): the app's fragment base. */
abstract class ConfigChangeHandler : BaseFragment()
