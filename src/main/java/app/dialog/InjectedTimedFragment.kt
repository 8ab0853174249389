package app.dialog

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * What the Hilt bases of the app's fragments share: each builds the fragment's component below its
 * activity's, wraps the fragment's context and inflater in that component's context, hands its view
 * models out through Hilt's factory, and fills the fragment's fields ([injectFields]) once, on
 * its first attach.
 */
abstract class InjectedTimedFragment : TimedDialogFragment(), GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    private var componentContext: ContextWrapper? = null
    protected var injected = false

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
        if (!injected) {
            injected = true
            injectFields(generatedComponent())
        }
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

    /** Fills the fragment's fields from its [component]; a fragment that takes none only builds it. */
    protected open fun injectFields(component: Any) {}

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
