package com.lanletra.jobs.ui.v4.home

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.config.RecorderLiveData
import app.di.ActivityComponentImpl
import app.dialog.TimedDialogFragment
import com.lanletra.jobs.data.network.ApiInterface
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The Hilt base of the home fragment: it builds the fragment's component below its activity's,
 * wraps the fragment's context and inflater in that component's context, injects the fragment's
 * fields and hands its view models out through Hilt's factory.
 */
abstract class LoginFragmentBinding : TimedDialogFragment(), GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    private var componentContext: ContextWrapper? = null
    private var injected = false

    /** Marks the fragment as not yet injected: its fields are filled on its first attach. */
    fun initialize() {
        injected = false
    }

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

    /** Fills HomeFragment's injected fields from the application component, once. */
    private fun inject() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as ActivityComponentImpl
            val fragment = this as HomeFragment
            val singletonComponent = component.singletonComponent
            fragment.apiInterface = singletonComponent.apiInterfaceProvider.get() as ApiInterface
            fragment.liveData = singletonComponent.localeProvider.get() as RecorderLiveData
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
