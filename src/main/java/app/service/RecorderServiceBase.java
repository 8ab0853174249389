/*
 * Gives the recorder service a lazily created component manager and performs one-time setup in
 * onCreate before the platform's onCreate. The manager is created with double-checked locking on a
 * private lock object; onCreate obtains the component and checks that this object is a
 * RecorderService.
 */
package app.service;

import android.app.Service;

import com.lanletra.jobs.ui.services.RecorderService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class RecorderServiceBase extends Service implements GeneratedComponentManager {

    /**
     * Volatile so a read outside the lock sees a fully constructed manager.
     */
    public volatile ServiceComponentManager injector;
    public final Object lock = new Object();
    /**
     * Guards onCreate's setup so it happens only on the first call for this instance.
     */
    public boolean injected = false;

    /**
     * Create component implementation instance ONCE
     * and always return it after that time
     *
     * @return the component of the component manager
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
    public final void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException unless the component implements
            // BackgroundServiceInjector.
            BackgroundServiceInjector component = (BackgroundServiceInjector) generatedComponent();
            // Likewise fails unless this object is a RecorderService.
            RecorderService service = (RecorderService) this;
            component.getClass();
        }
        super.onCreate();
    }

}
