/*
 * Implements several unrelated callbacks in one class. resolveStatus turns a local and a remote
 * version from FilterSheetFragment into a SelectionResult; with kind 0 it reads only the remote
 * version. wrapComponents rewraps each named component of a registrar with a
 * NamedComponentFactory. The companion lazily creates one shared EventDatabase and builds fixed
 * settings that expire after one hour; parseSettings returns those settings and ignores its JSON.
 * The only state kept is kind and the EventDatabase.instance singleton.
 */
package app.diagnostics

import analytics.AnalyticsListener
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.inject.ComponentDefinition
import app.inject.ComponentWrapper
import app.metadata.SettingsData
import app.metadata.SettingsParser
import com.google.firebase.components.ComponentRegistrar
import com.google.protobuf.l0_2
import com.lanletra.eventlog.db.EventDatabase
import factory.NamedComponentFactory
import flags.FeatureFlags
import geometry.Dimensions
import loader.SelectionResult
import org.json.JSONObject
import persistence.DatabaseFactory
import reporting.ErrorReporter

class EventLogModule(@JvmField var kind: Int) :
    ControlClickListener,
    AnalyticsListener,
    SettingsParser,
    l0_2,
    ComponentWrapper {

    // The second argument is not used; unsupported kinds fall back to 10.
    constructor(kind: Int, ignored: Int) : this(if (kind == 11 || kind in 13..29) kind else 10)

    override fun resolveStatus(
        context: Context,
        identifier: String,
        spec: FilterSheetFragment
    ): SelectionResult {

        // With kind 0 only the remote version is read: any nonzero remote version gives selection
        // 1, and 0 gives 0.
        if (kind == 0) {
            val status = SelectionResult()
            status.remoteVersion = spec.getRemoteVersion(context, identifier, false)
            if (status.remoteVersion == 0) {
                status.selection = 0
            } else
                status.selection = 1
            return status
        } else {
            val status = SelectionResult()

            status.localVersion = spec.getLocalVersion(context, identifier)
            // A local version of 0 makes the remote lookup pass true instead of false.
            val remote = if (status.localVersion != 0) {
                spec.getRemoteVersion(context, identifier, false)
            } else {
                spec.getRemoteVersion(context, identifier, true)
            }
            status.remoteVersion = remote
            if (status.localVersion == 0 && remote == 0) {
                status.selection = 0
                return status
            }
            // Ties favour the remote side: local 3 and remote 3 give 1, while local 4 and remote 3
            // give -1.
            status.selection = if (remote >= status.localVersion) 1 else -1
            return status
        }

    }

    override fun wrapComponents(components: ComponentRegistrar): List<ComponentDefinition<*>> {
        val componentWrappers = ArrayList<ComponentDefinition<*>>()

        (components.components as List<ComponentDefinition<*>>).forEach { component ->
            val name = component.name
            // Unnamed components are passed through unchanged. Named ones are copied with every
            // field kept except the factory, which wraps the original component, and list order is
            // preserved.
            if (name != null) {
                val wrappedFactory = NamedComponentFactory(name, 1, component)
                componentWrappers.add(
                    ComponentDefinition<Any>(
                        name,
                        component.providedInterfaces,
                        component.dependencies,
                        component.instantiation,
                        component.type,
                        wrappedFactory,
                        component.publishedEvents
                    )
                )
            } else {
                componentWrappers.add(component)
            }
        }
        return componentWrappers
    }

    companion object {

        @JvmStatic
        fun getDatabase(context: Context): EventDatabase {
            // Double-checked locking: the unlocked read is the fast path, and the second read
            // inside the lock stops two threads from each building a database. The application
            // context keeps the singleton from holding an Activity.
            return EventDatabase.instance ?: synchronized(EventDatabase::class.java) {
                return EventDatabase.instance ?: (DatabaseFactory.databaseBuilder(
                    context.applicationContext, EventDatabase::class.java,
                    "jh_eventlog_db"
                ).build() as EventDatabase).let { database ->
                    EventDatabase.instance = database
                    database
                }
            }

        }

        @JvmStatic
        fun buildSessionConfig(context: ErrorReporter): SettingsData {
            val timeouts = Dimensions(8, 4, 3)
            val loadingTimeout = FeatureFlags(true, false, false, 1)
            // Settings expire one hour from now.
            val expiryTime = System.currentTimeMillis() + 3600000

            return SettingsData(
                expiryTime, timeouts,
                loadingTimeout, 10.0,
                1.2, 60
            )

        }
    }

    /**
     * The reporter and JSON are not read, so every call returns fresh defaults with a new one-hour
     * expiry.
     */
    override fun parseSettings(reporter: ErrorReporter, `object`: JSONObject): SettingsData {
        return buildSessionConfig(reporter)
    }

    override fun onAnalyticsEvent(bundle: Bundle) {
        // The bundle is discarded; the only effect is a debug line, written when that tag's debug
        // level is enabled.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }
}
