/*
 * Gives the messaging service a lazily created component manager and injects dependencies into the
 * concrete service before the platform's onCreate runs. generatedComponent builds the
 * ServiceComponentManager once with double-checked locking on a private lock object. onCreate uses
 * that component to reach the application component and assigns the repository, live data and DAO
 * fields of MyFirebaseMessagingService. The injected flag ensures this assignment happens only on
 * the first onCreate.
 */
package app.service;

import app.config.NetworkUtils;
import app.config.RecorderLiveData;

import app.di.ApplicationComponentImpl;
import app.di.ServiceComponentImpl;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.lanletra.jobs.data.network.ApiInterface;
import com.lanletra.jobs.data.network.responsebody.FfjDao;
import com.lanletra.jobs.data.repository.ApiRepository;
import com.lanletra.jobs.ui.services.MyFirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MessagingServiceBase extends FirebaseMessagingService implements GeneratedComponentManager {

    /**
     * Volatile so a thread that skips the lock still sees a fully constructed manager.
     */
    public volatile ServiceComponentManager injector;
    /**
     * Dedicated monitor so creating the manager never contends with other locks on the service.
     */
    public final Object lock = new Object();
    /**
     * Set before injection so that a later onCreate on the same instance skips reassigning the
     * fields.
     */
    public boolean injected = false;

    /**
     * Creates the component manager once and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        if (injector == null) {
            synchronized (lock) {
                if (injector == null) {
                    injector = new ServiceComponentManager(this);
                }
            }
        }
        return injector.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // Two casts of the same component: ServiceInjector for the declared type,
            // ServiceComponentImpl to reach the singleton component.
            ServiceInjector component = (ServiceInjector) generatedComponent();
            // Throws ClassCastException unless this object is a MyFirebaseMessagingService; only
            // that subclass is supported.
            MyFirebaseMessagingService service = (MyFirebaseMessagingService) this;
            ServiceComponentImpl serviceComponent = (ServiceComponentImpl) component;
            ApplicationComponentImpl appComponent = serviceComponent.singletonComponent;
            // Each get on the application providers supplies the arguments for a new ApiRepository
            // created for this service.
            service.preferenceRepository =
                    new ApiRepository(
                            (ApiInterface) appComponent.apiInterfaceProvider.get(),
                            (NetworkUtils) appComponent.preferencesProvider.get());
            NetworkUtils networkUtil = (NetworkUtils) appComponent.preferencesProvider.get();
            service.liveData =
                    (RecorderLiveData) appComponent.localeProvider.get();
            service.networkResponse =
                    (FfjDao) appComponent.responseBodyProvider.get();
            // The job repository is built through the application component's static factory, not
            // taken from a provider field.
            service.repository =
                    ApplicationComponentImpl.newJobRepository(appComponent);
        }
        // Called after injection, so the fields are already assigned when the superclass's
        // onCreate runs.
        super.onCreate();
    }
}
