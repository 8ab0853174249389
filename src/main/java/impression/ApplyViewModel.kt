package impression

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The post-application page's arguments, as ActionGlobalPostApplicationFragment (app.di's
 * PostApplicationAction) puts them: how the user got there (an automatic apply or call, a task)
 * and whether the application brought an interview invitation.
 */
class ApplyViewModel(private val arguments: Bundle) : NavArgs {
    val isApply: Boolean get() = arguments.getBoolean("fromAutoApply")
    val isCall: Boolean get() = arguments.getBoolean("fromAutoCall")
    val isEligible: Boolean get() = arguments.getBoolean("isInterviewInvited")
    val isTaskFlow: Boolean get() = arguments.getBoolean("fromTask")

    /** The page that led here, as the directions carried it. */
    fun getBundle(): Bundle? = arguments.getBundle("bundleFromPreviousPage")

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ApplyViewModel = ApplyViewModel(bundle)
    }
}
