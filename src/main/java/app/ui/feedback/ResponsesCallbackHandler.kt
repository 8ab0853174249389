/*
 * Runs a screen-specific action chosen by kind: reloading responses, refreshing the city message,
 * invoking a stored function, leaving the top-match list, or deleting a resume and going back.
 * onResult(Any?) handles kind 3 itself and casts the value to Boolean for every other kind before
 * calling the Boolean overload, which never reads it.
 */
package app.ui.feedback

import app.config.Callback
import app.models.AnalyticsEvent
import app.navigation.NavigationUtils
import app.util.logEventWithDefaults
import com.lanletra.jobs.ui.applies.ResponsesFragment
import com.lanletra.jobs.ui.dashboard.DashboardActivity
import com.lanletra.jobs.ui.home.NoJobsHomeFragment
import com.lanletra.jobs.ui.talrara.topmatch.TopMatchJobsFragment
import com.lanletra.jobs.ui.profile.PDFandDocFragment

class ResponsesCallbackHandler(
  val target: Any,
  val kind: Int,
) : Callback {
  override fun onResult(value: Any?) {
    when (kind) {
      // The value must be a non-null Boolean here, or the cast throws.
      0 -> onResult(value as Boolean)
      1 -> onResult(value as Boolean)
      2 -> onResult(value as Boolean)
      3 -> {
        val topMatchJobsFragment = target as TopMatchJobsFragment
        NavigationUtils.findNavController(topMatchJobsFragment).popBackStack()
        // The footer decides whether the dashboard also switches to its jobs tab and which event
        // is logged.
        if (topMatchJobsFragment.adapter.showFooter) {
          topMatchJobsFragment.context?.let { logEventWithDefaults(it, AnalyticsEvent.TMJ_VIEW_MORE_FROM_TASK) }
          (topMatchJobsFragment.requireActivity() as DashboardActivity).selectJobsTab()
        } else {
          topMatchJobsFragment.context?.let { logEventWithDefaults(it, AnalyticsEvent.TMJ_VIEW_MORE) }
        }
      }
      else -> onResult(value as Boolean)
    }
  }

  fun onResult(value: Boolean) {
    when (kind) {
      0 -> {
        (target as ResponsesFragment).reloadResponses()
        (target as ResponsesFragment).isReloaded = true
      }
      1 -> {
        (target as NoJobsHomeFragment).refreshCityMessage()
      }
      2 -> {
        (target as kotlin.jvm.functions.Function0<*>).invoke()
      }
      else -> {
        // Any kind above 2 that reaches this overload lands here.
        val pDFandDocFragment = target as PDFandDocFragment
        pDFandDocFragment.context?.let { logEventWithDefaults(it, AnalyticsEvent.PROFILE_PERSONAL_RESUME_DELETE) }
        // When there is no previous entry, the DELETE_RESUME flag is skipped, but the navigation call below
        // still runs.
        val lastOrNull = NavigationUtils.findNavController(pDFandDocFragment).previousBackStackEntry
        if (lastOrNull != null) {
          // The flag goes on the previous entry before popping, so the screen returned to can read
          // it.
          lastOrNull.savedStateHandle.set("DELETE_RESUME", java.lang.Boolean.valueOf(true))
        }
        NavigationUtils.findNavController(pDFandDocFragment).popBackStack()
      }
    }
  }
}
