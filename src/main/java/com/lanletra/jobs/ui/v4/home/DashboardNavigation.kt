package com.lanletra.jobs.ui.v4.home

import com.lanletra.jobs.ui.dashboard.DashboardActivity

/** Shows or hides the dashboard's bottom navigation, as the home screen asks. */
fun DashboardActivity.updateBottomNav(isHidden: Boolean, forcefully: Boolean) = setBottomNavHidden(isHidden, forcefully)

/** The status bar takes the colour resource [color]. */
fun DashboardActivity.setStatusBarColor(color: Int) = setStatusBarColor2(color)

/** Opens the jobs tab, whose search results read the arguments the home screen left. */
fun DashboardActivity.openTalraRa() = selectJobsTab()

/** Recruiters' calls and invites are listed in the applies tab, which opens. */
fun DashboardActivity.openRecruiterChat() = selectAppliesTab()
