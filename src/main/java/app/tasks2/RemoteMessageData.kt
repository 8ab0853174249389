package app.tasks2

import android.app.Application
import app.di.ApplicationComponentImpl
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Supplies a component to Hilt's component manager; kind 6 is the application's singleton
 * component, built around the application; its two other module objects hold no state that the
 * component reads.
 */
class RemoteMessageData(private val application: Application, private val kind: Int) : ComponentSupplier {

    override fun get(): Any = when (kind) {
        6 -> ApplicationComponentImpl(
            Any(),
            Any(),
            ApplicationContextModule(application)
        )
        else -> throw AssertionError(kind)
    }
}
