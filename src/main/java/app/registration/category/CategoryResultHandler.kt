/*
 * Handles the user returned after saving registration categories. On success it stores the user,
 * caches the user's categories as JSON and records whether any category has code
 * BLUE_COLLAR_QUESTION. Only when built for the final tab does it then log completion events,
 * navigate to the success screen, send a registered flag with a UTC timestamp, and launch
 * progressComplete in the fragment's lifecycle scope. Any result other than success does nothing.
 */
package app.registration.category

import androidx.lifecycle.lifecycleScope
import app.analytics2.sendSessionAttributes
import app.config.AppPreferences
import app.models.AnalyticsEvent
import app.navigation.NavigationUtils
import app.util.EventParams
import app.util.trackEvent
import app.util2.toJsonList
import com.lanletra.jobs.R
import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.NetworkResult
import com.lanletra.jobs.data.network.NetworkSuccess
import com.lanletra.jobs.ui.registration.experiment.RegistrationCategoryDetailsPagerFragment
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class CategoryResultHandler(
    private val currentSelectedTab: Int,
    private val fragment: RegistrationCategoryDetailsPagerFragment,
    private val isFinalTab: Boolean,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        // The cast is unchecked; a result that is not NetworkSuccess falls through to return Unit.
        val d = o as NetworkResult<User>
        if (d is NetworkSuccess) {
            val it = d.data as User?
            fragment.userViewModel().saveUser(it)
            val jobCategoriesString = fragment.moshi.toJsonList(JobCategory::class.java, it?.categories)
            AppPreferences.setJobCategoriesExp(jobCategoriesString)
            // A null user or a null category list gives false, so the flag is overwritten rather
            // than kept from before.
            AppPreferences.setContainsBlueCollarQuestions(it?.categories?.any { category -> category?.code == "BLUE_COLLAR_QUESTION" } ?: false)
            if (isFinalTab) {
                fragment.trackEvent(AnalyticsEvent.REGISTRATION_COMPLETE_NEXT_CLICKED)
                NavigationUtils.safeNavigate(
                    EventParams.navController(fragment),
                    R.id.registrationCategoryDetailsPagerFragment,
                    R.id.action_registrationCategoryDetailsPagerFragment_to_registrationSuccessFragment2,
                    null
                )
                fragment.trackEvent(AnalyticsEvent.REGISTRATION_PROCESS_FINISHED, forceSend = true)
                val context = fragment.requireContext()
                val time = Date().time
                // Formatting in UTC is what makes the literal Z suffix correct whatever the device
                // time zone is.
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                format.timeZone = TimeZone.getTimeZone("UTC")
                context.sendSessionAttributes(
                    isRegistered = true, registeredDate = format.format(time)
                )
                // The progress animation starts after navigation is requested; because it runs in
                // lifecycleScope, it is cancelled if the fragment is destroyed during its
                // one-second delay.
                fragment.lifecycleScope.launch { progressComplete(fragment, currentSelectedTab) }
            }
        }
        return Unit
    }
}
