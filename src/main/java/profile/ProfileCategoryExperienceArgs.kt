package profile

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lanletra.jobs.data.entities.dashboard.Task

/**
 * ProfileCategoryExperienceBottomSheet's arguments: source (the screen that opened it) and task
 * (the home task that asked for the experience, if any).
 */
class ProfileCategoryExperienceArgs private constructor(private val bundle: Bundle) : NavArgs {

    val source: String? get() = bundle.getString("source")

    @Suppress("DEPRECATION")
    val task: Task? get() = bundle.getParcelable("task")

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileCategoryExperienceArgs {
            bundle.classLoader = ProfileCategoryExperienceArgs::class.java.classLoader
            return ProfileCategoryExperienceArgs(bundle)
        }
    }
}
