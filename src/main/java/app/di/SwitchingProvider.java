/*
 * One Provider class builds several types, choosing which by the integer id given at construction.
 * Id 0 gives a retained lifecycle, id 1 a FeedRepository and id 2 an ApiJobRepository. The
 * repositories take their dependencies from providers on the application component each time get
 * runs.
 */
package app.di;

import com.lanletra.jobs.data.network.ApiInterface;
import com.lanletra.jobs.data.repository.ApiJobRepository;
import com.lanletra.jobs.data.repository.FeedRepository;

import app.config.NetworkUtils;
import app.util.Storage;

public final class SwitchingProvider implements javax.inject.Provider {

    public final ApplicationComponentImpl singletonComponent;
    public final int providerId;

    public SwitchingProvider(ApplicationComponentImpl singletonComponent, int providerId) {
        this.singletonComponent = singletonComponent;
        this.providerId = providerId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object get() {
        // Every get builds a new object. Reuse comes only from a wrapper around this provider,
        // such as DoubleCheck.
        switch (providerId) {
            case 0:
                return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();

            case 1:
                return new FeedRepository(
                        (ApiInterface) singletonComponent.apiInterfaceProvider.get(),
                        (Storage) singletonComponent.storageProvider.get(),
                        (NetworkUtils) singletonComponent.preferencesProvider.get()
                );

            case 2:
                return new ApiJobRepository(
                        (ApiInterface) singletonComponent.apiInterfaceProvider.get(),
                        (NetworkUtils) singletonComponent.preferencesProvider.get()
                );

            default:
                // An unknown id fails on the first get, not at construction, and the id becomes
                // the error message.
                throw new AssertionError(providerId);
        }
    }
}
