/*
 * Waits 400 ms, then anchors the add-photo tooltip to the view tagged ADD_PROFILE_PHOTO, logs that
 * it was shown, and marks the profile adapter's tooltip as pending before refreshing it.
 */
package app.profile

import android.view.View
import app.models.AnalyticsEvent
import app.util.logFragmentEvent
import com.lanletra.jobs.ui.profile.ProfileFragment
import kotlinx.coroutines.delay

suspend fun showPhotoTooltipCoroutine(fragment: ProfileFragment) {
    delay(400)
    // The search starts at the window's root view, so the tagged view is found anywhere on screen;
    // if no view has the tag, nothing happens.
    val photoView: View? = fragment.binding!!.recyclerView.rootView
        .findViewWithTag<View>("ADD_PROFILE_PHOTO")
    photoView?.let { anchor ->
        AddPhotoTooltipDialog().apply {
            anchorView = anchor
            onDismissCallback = ProfileCallback(fragment, anchor, 4)
            onAddPhotoClick = { ProfileTooltipAction(fragment, 0).invoke() }
        }.show(fragment.childFragmentManager, "AddPhotoEducationDialog")
        fragment.logFragmentEvent(AnalyticsEvent.ADD_PHOTO_TOOLTIP_SHOWN)
        fragment.profileAdapter.tooltipPending = true
        fragment.profileAdapter.refresh()
    }
}
