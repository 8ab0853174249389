/*
 * Supplies a single dependency per instance; the index given at construction picks which one get
 * returns. Indexes 0, 4 and 5 fetch the PerfConfig, RemoteConfigManager and SessionManager
 * singletons; indexes 1 to 3 and every other value return fields of the shared PerfDependencies.
 * Every result goes through NullChecks.requireProvided before it is returned, so a factory for
 * each dependency can be built from one holder.
 */
package app.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import checks.NullChecks;

import core.CoreInstance;

import perfconfig.PerfConfig;

import providers.ValueProvider;

import session.SessionSource;

import supply.InstanceSupplier;

public final class PerfDependencyFactory implements InstanceSupplier {
    /**
     * Fixed at construction, so one instance always yields the same kind of dependency.
     */
    public final int index;
    public final PerfDependencies components;

    /**
     * The holder is shared, not copied; factories built with different indexes on one holder
     * return its same field objects.
     */
    public PerfDependencyFactory(final PerfDependencies components, final int var2) {
        this.index = var2;
        this.components = components;
    }

    @Override
    public final Object get() {
        PerfConfig instance;
        CoreInstance cfgDataSource;
        SessionSource session;
        switch (this.index) {
            // Singletons are fetched on each get, not cached in this object.
            case 0:
                instance = PerfConfig.getInstance();
                NullChecks.requireProvided(instance);
                return instance;
            case 1:
                cfgDataSource = this.components.configProvider;
                NullChecks.requireProvided(cfgDataSource);
                return cfgDataSource;
            case 2:
                session = this.components.sessionProvider;
                NullChecks.requireProvided(session);
                return session;
            case 3:
                final ValueProvider traceProvider = this.components.traceProvider;
                NullChecks.requireProvided(traceProvider);
                return traceProvider;
            case 4:
                final RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                NullChecks.requireProvided(remoteConfigManager);
                return remoteConfigManager;
            case 5:
                final SessionManager sessionManager = SessionManager.getInstance();
                NullChecks.requireProvided(sessionManager);
                return sessionManager;
            // Any index outside 0 to 5, such as 6 or -1, returns the fallback provider.
            default:
                final ValueProvider transportFactoryProvider = this.components.fallbackProvider;
                NullChecks.requireProvided(transportFactoryProvider);
                return transportFactoryProvider;
        }
    }
}
