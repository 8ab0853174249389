/*
 * Groups four dependencies supplied at construction; PerfDependencyFactory reads them by index.
 */
package app.perf;

import core.CoreInstance;

import providers.ValueProvider;

import session.SessionSource;

public final class PerfDependencies {
    public final CoreInstance configProvider;
    public final SessionSource sessionProvider;
    /**
     * Returned by the factory's index 3.
     */
    public final ValueProvider traceProvider;
    /**
     * Returned by the factory's default branch, that is, any index other than 0 to 5.
     */
    public final ValueProvider fallbackProvider;

    public PerfDependencies(final CoreInstance configProvider, final SessionSource sessionProvider, final ValueProvider traceProvider, final ValueProvider fallbackProvider) {
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.traceProvider = traceProvider;
        this.fallbackProvider = fallbackProvider;
    }
}
