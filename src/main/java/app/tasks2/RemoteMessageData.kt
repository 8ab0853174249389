package app.tasks2

import android.app.Application
import app.di.ApplicationComponentImpl
import app.diagnostics.SettingsTaskHandler
import app.service2.ServiceLifecycleHandler
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Supplies a component to Hilt's component manager; kind 6 is the application's singleton
 * component, built from its three module objects around the application.
 */
class RemoteMessageData(private val application: Application, private val kind: Int) : ComponentSupplier {

    override fun get(): Any = when (kind) {
        6 -> ApplicationComponentImpl(
            SettingsTaskHandler(),
            ServiceLifecycleHandler(application),
            ApplicationContextModule(application)
        )
        else -> throw AssertionError(kind)
    }
}
