package app.di;

import android.app.Application;

import app.tasks2.RemoteMessageData;

import com.google.common.collect.v0_2;
import com.lanletra.jobs.JobSeekerApplication;
import com.lanletra.jobs.data.classes.JobSeekerConfig;
import com.lanletra.jobs.data.repository.CoreRepository;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

/**
 * Application base that holds the app-wide component and fills the application's fields from it.
 * The cast below requires the running application to be a JobSeekerApplication; any other subclass
 * fails with ClassCastException.
 */
public abstract class GeneratedApplication extends Application implements zj.b_2 {
    /**
     * Once set, it is never reset here, so a second onCreate call skips injection entirely.
     */
    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new RemoteMessageData(this, 6));

    /**
     * Returns the application component held by the component manager; onCreate casts it to the
     * concrete component type.
     */
    @Override
    public final Object b() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Field injection runs only once, before the framework's onCreate.
        if (!injected) {
            injected = true;
            ActionArgs injector = (ActionArgs) b();
            JobSeekerApplication application = (JobSeekerApplication) this;
            ApplicationComponentImpl singletonComponent = (ApplicationComponentImpl) injector;
            application.moshi = (Moshi) singletonComponent.jobsApiProvider.get();
            application.coreRepository = new CoreRepository((JobSeekerConfig) singletonComponent.jobSeekerConfigProvider.get());
            application.httpClient = (to.g0_2) singletonComponent.httpClientProvider.get();
            gl.a_2 contactSyncWorkerProvider = singletonComponent.contactSyncWorkerProvider;
            gl.a_2 ffjActionWorkerProvider = singletonComponent.ffjActionWorkerProvider;
            gl.a_2 ffjTimeWorkerProvider = singletonComponent.ffjTimeWorkerProvider;
            gl.a_2 signOutWorkerProvider = singletonComponent.signOutWorkerProvider;
            gl.a_2 tupleImpressionWorkerProvider = singletonComponent.tupleImpressionWorkerProvider;
            // Worker names are plain strings. They must stay equal to the fully qualified worker
            // class names and to the keys in the array below, because nothing ties the string to
            // the class at compile time.
            uc.q_2.m("com.lanletra.jobs.workers.ContactSyncWorker", contactSyncWorkerProvider);
            uc.q_2.m("com.lanletra.jobs.workers.FFJActionWorker", ffjActionWorkerProvider);
            uc.q_2.m("com.lanletra.jobs.workers.FFJTimeWorker", ffjTimeWorkerProvider);
            uc.q_2.m("com.lanletra.jobs.workers.SignOutWorker", signOutWorkerProvider);
            uc.q_2.m("com.lanletra.jobs.workers.TupleImpressionWorker", tupleImpressionWorkerProvider);
            // Worker class names alternate with their providers.
            v0_2 workerProviders = v0_2.c(5,
                    new Object[]{"com.lanletra.jobs.workers.ContactSyncWorker", contactSyncWorkerProvider,
                    "com.lanletra.jobs.workers.FFJActionWorker", ffjActionWorkerProvider,
                    "com.lanletra.jobs.workers.FFJTimeWorker", ffjTimeWorkerProvider,
                    "com.lanletra.jobs.workers.SignOutWorker", signOutWorkerProvider,
                    "com.lanletra.jobs.workers.TupleImpressionWorker", tupleImpressionWorkerProvider},
                    null);
            application.workerFactory = new l1.a_2(workerProviders);
        }
        super.onCreate();
    }
}
