package com.lanletra.jobs.ui.v4.home

import app.config.RecorderLiveData
import app.di.ActivityComponentImpl
import app.dialog.InjectedTimedFragment
import com.lanletra.jobs.data.network.ApiInterface

/**
 * The Hilt base of the home fragment (see [InjectedTimedFragment]): it fills HomeFragment's
 * injected fields from the application component.
 */
abstract class LoginFragmentBinding : InjectedTimedFragment() {

    /** Marks the fragment as not yet injected: its fields are filled on its first attach. */
    fun initialize() {
        injected = false
    }

    override fun injectFields(component: Any) {
        val fragment = this as HomeFragment
        val singletonComponent = (component as ActivityComponentImpl).singletonComponent
        fragment.apiInterface = singletonComponent.apiInterfaceProvider.get() as ApiInterface
        fragment.liveData = singletonComponent.localeProvider.get() as RecorderLiveData
    }
}
