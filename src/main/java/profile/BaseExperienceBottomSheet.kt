package profile

import android.content.Context
import android.content.ContextWrapper
import app.config.NetworkUtils
import app.di.ApplicationComponentImpl
import app.di.GeneratedApplication
import app.profile.edit.BaseBottomSheetFragment
import app.screening.ScreeningAdapter
import com.lanletra.jobs.ui.profile.edit.ProfileCategoryExperienceBottomSheet
import com.squareup.moshi.Moshi
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * The Hilt base of the profile's role experience sheet: its context is Hilt's fragment context
 * wrapper around the activity, and its fields (the role list's adapter, the network check and
 * Moshi) are filled from the application component once, on the first attach.
 */
abstract class BaseExperienceBottomSheet : BaseBottomSheetFragment() {

    private var componentContext: ContextWrapper? = null
    private var injected = false

    /** Null while detached; otherwise the wrapper around the activity, made on first use. */
    override fun getContext(): Context? {
        val base = super.getContext() ?: return null
        if (componentContext == null) componentContext = FragmentComponentManager.createContextWrapper(base, this)
        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val component = (requireActivity().application as GeneratedApplication).generatedComponent() as ApplicationComponentImpl
            (this as? ProfileCategoryExperienceBottomSheet)?.let { sheet ->
                sheet.adapter = ScreeningAdapter(getContext() as ViewComponentManager.FragmentContextWrapper, arrayListOf<Any>())
                sheet.preferences = component.preferencesProvider.get() as NetworkUtils
                sheet.moshi = component.jobsApiProvider.get() as Moshi
            }
        }
    }
}
