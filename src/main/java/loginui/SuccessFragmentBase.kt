package loginui

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponentImpl
import app.dialog.TimedDialogFragment
import com.lanletra.jobs.ui.login.SuccessFragment
import com.squareup.moshi.Moshi
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The Hilt base of the sign-in success fragment, as LoginFragmentBase is of the sign-in fragment:
 * it builds the fragment's component below its activity's, wraps the fragment's context and
 * inflater in that component's context, hands its view models out through Hilt's factory and
 * fills the fragment's Moshi from the application's component.
 */
abstract class SuccessFragmentBase : TimedDialogFragment(), GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    private var componentContext: ContextWrapper? = null
    private var injected = false

    /**
     * Null while detached. Otherwise the component's wrapper around the activity, created on first
     * use.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null) return null
        initializeComponentContext()
        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
    }

    /** Runs once: the fragment's Moshi is the application's. */
    private fun inject() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as ActivityComponentImpl
            (this as SuccessFragment).moshi = component.singletonComponent.jobsApiProvider.get() as Moshi
        }
    }

    override fun componentManager(): FragmentComponentManager {
        // Checked again under the lock, so only one manager is ever created.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()
}
