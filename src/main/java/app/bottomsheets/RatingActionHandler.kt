/*
 * Serves as one click listener for three rating screens, with the kind value choosing which one.
 * Calls arrive through invoke and are forwarded to onClick. The held fragment must be the type
 * that its kind expects, or the cast throws ClassCastException. On the high-rating screen the
 * handler either logs typed feedback or opens the store listing, then dismisses the shared dialog.
 * In the remaining case it logs the chosen star rating and slides in a low- or high-rating screen,
 * handing on the same rateCallback.
 */
package app.bottomsheets

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.util.EventParams
import app.util.logEventWithDefaults
import app.util.logFragmentEvent
import app.util2.replaceFragmentWithSlide
import com.lanletra.jobs.ui.profile.settings.HighAppRatingFragment
import com.lanletra.jobs.utils.custom.CustomAppRating
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import crashlog.LogWriteTask
import kotlin.jvm.internal.Lambda

// kind picks the click action: 0 = high-rating submit, 1 = dismiss, otherwise rating submit
class RatingActionHandler(val fragment: Fragment, val kind: Int) :
    Lambda<Unit>(1), Function1<View, Unit> {

    /**
     * Lets the handler be passed wherever a (View) -> Unit is expected.
     */
    override fun invoke(itemView: View) {
        onClick(itemView)
    }

    /**
     * The clicked view is never read; the result depends only on kind and the fragment's current
     * state.
     */
    fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = fragment as HighAppRatingFragment
                // Only a rating of exactly 4 takes the feedback path; any other value sends the
                // user to the store.
                if (fragment.rating == 4) {
                    val me = fragment.binding!!
                    val editText = me.c as EditText
                    val text = editText.text
                    // A null or empty text logs nothing, but the dialog is still dismissed below.
                    if (text == null || text.length == 0) {
                    } else {
                        val appContext = fragment.context
                        // A null context means the fragment is detached, so logging is skipped
                        // rather than failing.
                        if (appContext == null) {
                        } else {
                            val event = AnalyticsEvent.APP_RATING_FEEDBACK
                            val pairs = arrayOf(
                                Pair("RATING", fragment.rating),
                                Pair("text",
                                    ((fragment.binding!!).c as EditText).text.toString())
                            )
                            appContext.logEventWithDefaults(event, EventParams.of(*pairs))
                        }
                    }
                } else {
                    val fragment = fragment
                    val appContext = fragment.context
                    if (appContext == null) {
                    } else {
                        val analyticsEvent = AnalyticsEvent.APP_RATING_PLAY_STORE
                        appContext.logEventWithDefaults(analyticsEvent)
                    }
                    val fragment2 = fragment
                    val context = fragment2.context
                    if (context == null) {
                    } else {
                        // The app's own package name serves as the store listing id.
                        val onboardEventName =
                            context.packageName
                        // Prefer the Play Store app, fall back to the web listing
                        try {
                            // The market scheme needs an installed store app; without one,
                            // startActivity throws ActivityNotFoundException.
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri
                                        .parse(
                                            "market://details?id=" + onboardEventName
                                        )
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            // The web URL opens in any handler for https links. The caught
                            // exception is then reported to Crashlytics as a non-fatal.
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri
                                        .parse(
                                            "https://play.google.com/store/apps/details?id=" + onboardEventName
                                        )
                                )
                            )
                            CrashReporter.getInstance().recordException(e)
                        }
                    }
                }
                // Runs after both the feedback path and the store path, so the shared dialog
                // closes either way.
                fragment.rateCallback.dialog.dismiss()
            }
            1 -> {
                val fragment = fragment as AppRatingDialog
                fragment.dismiss()
            }
            else -> {
                val onboardEventName4 = fragment as LearnFeedAdapter
                // The preference flag is set only when shouldRecordFeedback allows it, while the
                // rating below is logged regardless.
                if (onboardEventName4.utils.shouldRecordFeedback()) {
                    AppPreferences.setFeedbackGiven(true)
                }
                // For example, a value of 2 opens the low-rating screen and a value of 5 opens the
                // high one. A value such as 0 is logged but opens nothing.
                val i = (onboardEventName4.binding!!.secondary as CustomAppRating).currentRating
                val event = AnalyticsEvent.APP_RATING_SUBMIT
                val pairs = arrayOf(
                    Pair("RATING", i),
                    Pair(
                        "source",
                        onboardEventName4.source
                    )
                )
                val originalMessage = EventParams.of(*pairs)
                onboardEventName4.logFragmentEvent(event, originalMessage)
                if (i == 1 || i == 2 || i == 3) {
                    val parentFragmentManager = onboardEventName4.parentFragmentManager
                    val itemView = LogMessage()
                    // Crash-log breadcrumb, timestamped relative to the session start
                    val core = CrashReporter.getInstance().core
                    // The time is measured in milliseconds since the reporter's start time: a
                    // start at 1000 and a click at 6500 gives 5500.
                    val timestamp = System.currentTimeMillis() - core.startTime
                    val controller = core.controller
                    // The write is queued on the reporter's worker, so it does not run on the
                    // click thread.
                    controller.worker.submit(
                        LogWriteTask(controller, timestamp, "Log : opening LowAppRatingFragment")
                    )
                    val imageRequest = Bundle()
                    imageRequest.putInt("Extra_Data", i)
                    itemView.arguments = imageRequest
                    // Passing the same rateCallback lets the next screen dismiss the dialog that
                    // the rating flow started in.
                    itemView.rateCallback = onboardEventName4.rateCallback
                    parentFragmentManager.replaceFragmentWithSlide(itemView)
                } else if (i == 4 || i == 5) {
                    val parentFragmentManager2 = onboardEventName4.parentFragmentManager
                    val highFragment = HighAppRatingFragment()
                    // Crash-log breadcrumb, timestamped relative to the session start
                    val core = CrashReporter.getInstance().core
                    val timestamp = System.currentTimeMillis() - core.startTime
                    val controller = core.controller
                    controller.worker.submit(
                        LogWriteTask(controller, timestamp, "Log : opening HighAppRatingFragment")
                    )
                    // The rating travels to the high-rating screen under the same Extra_Data key
                    // used for the low one.
                    val v = Bundle()
                    v.putInt("Extra_Data", i)
                    highFragment.arguments = v
                    highFragment.rateCallback = onboardEventName4.rateCallback
                    parentFragmentManager2.replaceFragmentWithSlide(highFragment)
                }
            }
        }
    }
}
