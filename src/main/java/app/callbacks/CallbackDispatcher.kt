package app.callbacks

import android.os.Bundle
import android.util.Log

import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.view.children
// import androidx.fragment.app.a1
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.network.responsebody.SubmitLearnFeedbackOptions
import com.lanletra.jobs.ui.activities.SplashActivity
// import com.lanletra.jobs.ui.talrara.jobdescription.PostCallFeedbackBottomSheet
import com.lanletra.jobs.ui.learn.LearnFeedbackFragment
import com.lanletra.jobs.ui.login.LoginFragment
import com.lanletra.jobs.ui.notifications.NotificationsFragment
import com.lanletra.jobs.workers.ContactSyncWorker
import com.moengage.pushbase.internal.activity.PermissionActivity

import app.models.AnalyticsEvent
import contacts.ContactSyncPermissionFragment
// import directions.JobCountDirections
// import events.logActivityEvent
import app.util.logEvent
import extensions.hide
import extensions.show
// import extensions.toJsonList
// import permissions.NotificationPermissionActivity
import app.config.AppPreferences
// import app.registration.category.CategoryDetailsFragment
// import routing.navigateSafely

import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import ko.j0_2

import kotlin.text.Charsets

// import app.callbacks.g_2

/**
 * One callback object for several owners; [kind] selects the behaviour and
 * [target] is the owner the callback acts on.
 */
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : /* the other owners' interfaces (the renamed ones are missing):
    SuccessContinuation<Any?, Any?>,
    h6.d_2,
    p0.g_2,
    */
    ActivityResultCallback<Boolean>,
    ChipGroup.OnCheckedStateChangeListener /* q8.h_2 */
    /* ok.a_2,
    a1 */ {

    /**
     * Each method casts target to the owner it serves; calling a method on a dispatcher built for
     * another owner throws ClassCastException.
     */
    /* a(), apply(), g, run and then: their interfaces are missing, and their owners are SDK
       internals (Firebase sessions' EventGDTLogger) or do this work themselves.
    override fun a(): Boolean {
        val activity = (target as SplashActivity)
        return activity.animationPending
    }

    override fun apply(value: Any?): Any {
        target as EventGDTLogger
        val event = value as SessionEvent
        val writer = StringWriter()
        // If encoding throws IOException, the partial output is still logged and returned.
        try {
            SessionEvents.SESSION_EVENT_ENCODER.encode(event, writer)
        } catch (e: IOException) {
            // Encoding failures are ignored; whatever was written is used.
        }
        val result = writer.toString()
        Log.d("EventGDTLogger", "Session Event: $result")
        // Returns the encoded text as UTF-8 bytes.
        return result.toByteArray(Charsets.UTF_8)
    }
    */

    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        when (kind) {
            /* kind 5: another version of PostCallFeedbackBottomSheet (`_binding`, `selectedOptionId`; this one keeps selectedChipIndex)
            5 -> {
                val sheet = (target as PostCallFeedbackBottomSheet)
                // If several chips are checked, the last one in child order wins. If none are
                // checked, selectedOptionId keeps its previous value.
                sheet._binding!!.optionsChipGroup.children.forEach { view ->
                    val btn = view as Chip
                    if (btn.isChecked) {
                        sheet.selectedOptionId = btn.id
                    }
                }
            }
            */
            6 ->{
                val fragment = target as LearnFeedbackFragment
                // The list is rebuilt from scratch on every change, so unchecked options drop out.
                fragment.selectedOptions.clear()
                (fragment._binding!!.optionsChipGroup.children).forEach { view ->
                    val chip = view as Chip
                    // The chip state is forced to match checkedIds, and the checked icon and chip
                    // icon are shown alternately.
                    chip.isChecked = checkedIds.contains(chip.id)
                    chip.isCheckedIconVisible = chip.isChecked
                    chip.isChipIconVisible = !chip.isChecked
                    // "Other" is matched by its exact display text. Its option stores whatever was
                    // typed at the moment the selection changed.
                    if (chip.text == "Other"){
                        if (checkedIds.contains(chip.id)){
                            fragment._binding!!.editTxtFeedback.show()
                            fragment.otherFeedback = fragment._binding!!.editTxtFeedback.text.toString()
                            fragment.selectedOptions.add(SubmitLearnFeedbackOptions(chip.id, fragment.otherFeedback))
                        }else{
                            fragment._binding!!.editTxtFeedback.hide()
                            // Unchecking "Other" also discards the text typed for it.
                            fragment._binding!!.editTxtFeedback.text?.clear()
                        }
                    }else{
                        if (chip.isChecked){
                            fragment.selectedOptions.add(SubmitLearnFeedbackOptions(chip.id, null))
                        }
                    }
                }
                // Submit is enabled only while at least one option is selected.
                fragment._binding!!.btnSubmit.isEnabled = fragment.selectedOptions.size > 0
            }
            /* other kinds: another version of CategoryDetailsFragment (skillAdapter, cgExperience, validateForm, selections, moshi)
            else -> {
                val fragment = target as CategoryDetailsFragment
                // An empty selection takes the same reset path as a negative id.
                if (checkedIds.size > 0) {
                    checkedIds.forEach { checkedId ->
                        if (checkedId > -1) {
                            if (fragment.skillAdapter.items.isNotEmpty()) {
                                fragment.binding.tvSkillsLabel.show()
                                fragment.binding.editSkillsRV.show()
                                fragment.logEvent(
                                    AnalyticsEvent.REGISTRATION_EXP_SELECTED,
                                    mapOf(
                                        "category_id" to "${fragment.jobCategory?.id}",
                                        "experience" to "${group.findViewById<Chip>(checkedId)?.text}",
                                    )
                                )
                            }

                            val moshi = fragment.moshi
                            if (moshi != null) {
                                // The saved list is sorted, the entry for the current category is
                                // updated, and the whole list is written back.
                                val jobCategoryList = AppPreferences.getJobCategories(moshi)
                                    ?.sortedWith(d0.c_2(14))
                                // Store the chosen experience on the saved category matching the current one
                                jobCategoryList?.forEach { category ->
                                    if (category?.id == fragment.jobCategory?.id) {
                                        // selectedExperience changes only when a saved category
                                        // matches the current id.
                                        category!!.experienceId = checkedId
                                        fragment.selectedExperience = checkedId
                                    }
                                }
                                AppPreferences.setJobCategories(
                                    moshi.toJsonList(JobCategory::class.java, jobCategoryList)
                                )
                            } else {
                                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(
                                    p2.h_2(
                                        "Experience",
                                        2
                                    )
                                )
                            }
                            fragment.validateForm(fragment.selections)
                            fragment.binding.editOtherRV.show()
                        } else {
                            fragment.selectedExperience = null
                            fragment.validateForm(fragment.selections)
                            fragment.binding.tvSkillsLabel.hide()
                            fragment.binding.editSkillsRV.hide()
                            fragment.binding.editOtherRV.hide()
                        }
                        // The form is validated again after either branch, so the button state
                        // reflects the final selection.
                        fragment.validateForm(fragment.selections)
                        ma.g_2.v0(fragment.binding.cgExperience, null)
                    }
                } else {
                    fragment.selectedExperience = null
                    fragment.validateForm(fragment.selections)
                    fragment.binding.tvSkillsLabel.hide()
                    fragment.binding.editSkillsRV.hide()
                    fragment.binding.editOtherRV.hide()
                    fragment.validateForm(fragment.selections)
                    ma.g_2.v0(fragment.binding.cgExperience, null)
                }
            }
            */
        }
    }

    override fun onActivityResult(result: Boolean) {
        when (kind) {
            /* kind 3: NotificationPermissionActivity and its permissions package are not in the tree
            3 -> {
                val activity = (target as NotificationPermissionActivity)
                // Both outcomes are logged under the same event and told apart only by the
                // "intent" value.
                val granted = (result as Boolean)
                if (granted) { //On Allowed
                    activity.logActivityEvent(
                        AnalyticsEvent.NOTIFICATION_PERMISSION_GRANTED,
                        mapOf("source" to activity.source, "intent" to "positive")
                    )
                    hm.g_2.B().c1(activity.applicationContext)
                } else {
                    activity.logActivityEvent(
                        AnalyticsEvent.NOTIFICATION_PERMISSION_GRANTED,
                        mapOf("source" to activity.source, "intent" to "negative")
                    )
                }
            }
            */

            4 -> {
                val fragment = (target as ContactSyncPermissionFragment)
                val cs = (result as Boolean)
                if (cs) {
                    fragment.logEvent(
                        AnalyticsEvent.CS_PERMISSION_ALLOWED,
                        mapOf("SCREEN_NAME" to AppPreferences.getContactSyncAb())
                    )
                    fragment.onContactsPermissionGranted()
                    // REPLACE means granting again restarts the 30-day schedule. Using the class
                    // name as the unique name keeps at most one such periodic job.
                    WorkManager.getInstance(fragment.requireContext()).enqueueUniquePeriodicWork(
                        ContactSyncWorker::class.java.name,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        PeriodicWorkRequest.Builder(
                            ContactSyncWorker::class.java,
                            30,
                            TimeUnit.DAYS
                        ).addTag(ContactSyncWorker::class.java.name).build()
                    )
                }else {
                    fragment.logEvent(
                        AnalyticsEvent.CS_PERMISSION_NOT_ALLOWED,
                        mapOf("SCREEN_NAME" to AppPreferences.getContactSyncAb())
                    )
                }
            }
            /* other kinds: MoEngage's PermissionActivity, on its renamed internals (kf.b_2, ji.b_2, ci.b_2, fi.a_2), none in the tree
            else -> {
                val activity = (target as PermissionActivity)
                val granted = (result as Boolean)
                // Any Throwable is caught and logged, so on failure the activity is not finished.
                try {
                    kf.b_2.a().execute(ji.b_2(granted))
                    if (granted) {
                        ci.b_2.b1(0, fi.a_2(activity, 7), 3)
                        j0_2.g0(
                            activity.applicationContext,
                            activity.intent.extras
                        )
                    } else {
                        ci.b_2.b1(0, fi.a_2(activity, 8), 3)
                        j0_2.f0(
                            activity.applicationContext,
                            activity.intent.extras
                        )
                    }
                    ci.b_2.b1(0, fi.a_2(activity, 9), 3)
                    activity.finish()
                } catch (e: Throwable) {
                    ci.b_2.a1(1, e, fi.a_2(activity, 10))
                }
            }
            */
        }
    }

    /* g, run and then: out for the reasons given above a()
    override fun g(args: Bundle, requestKey: String) {
        val fragment = (target as NotificationsFragment)
        // getInt yields 0 when "jobCount" is absent.
        val jobCount = args.getInt("jobCount")
        val navController = fragment.findNavController()
        val directions = JobCountDirections().setJobCount(jobCount)
        navController.navigateSafely(directions)
    }

    override fun run() {
        val fragment = (target as LoginFragment)
        // With no context the text becomes null, but the view is still re-enabled below.
        fragment._binding!!.tvResendOtp.text = fragment.context?.getString(R.string.resend_otp)
        val ctx = fragment.context
        if (ctx != null) {
            val color = ContextCompat.getColor(ctx, R.color.colorTeal)
            fragment._binding!!.tvResendOtp.setTextColor(color)
        }
        fragment._binding!!.tvResendOtp.isEnabled = true
    }

    override fun then(result: Any?): Task<Any?> {
        // The incoming result is ignored; the task always resolves with target.
        return Tasks.forResult(target as g_2)
    }
    */
}
