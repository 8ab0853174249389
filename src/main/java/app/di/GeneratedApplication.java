/*
 * Hosts the Hilt application component and performs the application's field injection.
 * componentManager holds the component and generatedComponent hands it out; onCreate fills
 * JobSeekerApplication's fields from the component's providers, ending with a HiltWorkerFactory
 * that maps worker class names to providers, and then calls Application.onCreate.
 */
package app.di;

import android.app.Application;

import app.tasks2.RemoteMessageData;

import com.google.common.collect.ImmutableMap;
import com.lanletra.jobs.JobSeekerApplication;
import com.lanletra.jobs.data.classes.JobSeekerConfig;
import com.lanletra.jobs.data.repository.CoreRepository;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.components.SingletonComponent;

public abstract class GeneratedApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Set before injection starts, so a second onCreate call on the same object skips straight to
     * super.onCreate.
     */
    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new RemoteMessageData(this, 6));

    @Override
    public final Object generatedComponent() {
        // Returns the component held by the manager; onCreate casts the result to
        // ApplicationComponentImpl, so the manager must produce that type.
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Field injection runs only once, before the framework's onCreate.
        if (!injected) {
            injected = true;
            SingletonComponent injector = (SingletonComponent) generatedComponent();
            // The cast requires the running application to be a JobSeekerApplication; any other
            // subclass fails here with ClassCastException.
            JobSeekerApplication application = (JobSeekerApplication) this;
            ApplicationComponentImpl singletonComponent = (ApplicationComponentImpl) injector;
            application.moshi = (Moshi) singletonComponent.jobsApiProvider.get();
            // CoreRepository is constructed here around the JobSeekerConfig from its provider
            // rather than taken ready-made from a provider.
            application.coreRepository = new CoreRepository((JobSeekerConfig) singletonComponent.jobsRepositoryProvider.get());
            application.httpClient = (okhttp3.OkHttpClient) singletonComponent.appStateProvider.get();
            javax.inject.Provider contactSyncWorkerProvider = singletonComponent.retrofitProvider;
            javax.inject.Provider ffjActionWorkerProvider = singletonComponent.viewModelProvider;
            javax.inject.Provider ffjTimeWorkerProvider = singletonComponent.dashboardProvider;
            javax.inject.Provider signOutWorkerProvider = singletonComponent.accountProvider;
            javax.inject.Provider tupleImpressionWorkerProvider = singletonComponent.reelsProvider;
            // Each check throws NullPointerException with the worker's class name as its message
            // when that provider is missing, before the map is built.
            java.util.Objects.requireNonNull(contactSyncWorkerProvider, "com.lanletra.jobs.workers.ContactSyncWorker");
            java.util.Objects.requireNonNull(ffjActionWorkerProvider, "com.lanletra.jobs.workers.FFJActionWorker");
            java.util.Objects.requireNonNull(ffjTimeWorkerProvider, "com.lanletra.jobs.workers.FFJTimeWorker");
            java.util.Objects.requireNonNull(signOutWorkerProvider, "com.lanletra.jobs.workers.SignOutWorker");
            java.util.Objects.requireNonNull(tupleImpressionWorkerProvider, "com.lanletra.jobs.workers.TupleImpressionWorker");
            // The event log's and the job impressions' upload workers, built like the impression worker.
            ProviderHolder eventLogWorkerFactory = new ProviderHolder(new DependencyProvider(singletonComponent, 16), 5);
            ProviderHolder impressionWorkerFactory = new ProviderHolder(new DependencyProvider(singletonComponent, 16), 6);
            // Worker class names alternate with their providers.
            ImmutableMap<String, javax.inject.Provider> workerProviders = ImmutableMap.of(
                    "com.lanletra.jobs.workers.ContactSyncWorker", contactSyncWorkerProvider,
                    "com.lanletra.jobs.workers.FFJActionWorker", ffjActionWorkerProvider,
                    "com.lanletra.jobs.workers.FFJTimeWorker", ffjTimeWorkerProvider,
                    "com.lanletra.jobs.workers.SignOutWorker", signOutWorkerProvider,
                    "com.lanletra.jobs.workers.TupleImpressionWorker", tupleImpressionWorkerProvider,
                    "com.lanletra.jobs.workers.EventLogWorker", (javax.inject.Provider) () -> eventLogWorkerFactory,
                    "com.lanletra.jobs.workers.ImpressionWorker", (javax.inject.Provider) () -> impressionWorkerFactory);
            // HiltWorkerFactory finds a worker's provider by class name in this map; the event log
            // and impression entries are lambdas returning the same ProviderHolder on every call,
            // and ImmutableMap.of throws IllegalArgumentException on a repeated name.
            application.workerFactory = new androidx.hilt.work.HiltWorkerFactory((java.util.Map) workerProviders);
        }
        // Injection is complete before this call returns, so a subclass that calls super.onCreate
        // first finds the fields set in the rest of its onCreate.
        super.onCreate();
    }
}
