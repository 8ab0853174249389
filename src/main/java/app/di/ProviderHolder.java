package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lanletra.jobs.data.network.ApiInterface;
import com.lanletra.jobs.workers.ContactSyncWorker;
import com.lanletra.jobs.workers.SignOutWorker;
import com.lanletra.jobs.workers.EventLogWorker;
import com.lanletra.jobs.workers.ImpressionWorker;
import com.lanletra.jobs.workers.TupleImpressionWorker;

/**
 * Holds a DependencyProvider together with an integer id. Both fields are final and set only by
 * the constructor.
 */
public final class ProviderHolder implements WorkerAssistedFactory<ListenableWorker> {

    public final int id;

    public final DependencyProvider dependencyProvider;

    public ProviderHolder(DependencyProvider dependencyProvider, int id) {
        this.id = id;
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Builds the worker that id stands for, with its dependencies from the singleton component.
     */
    @Override
    public ListenableWorker create(Context appContext, WorkerParameters parameters) {
        ApplicationComponentImpl component = dependencyProvider.component;
        switch (id) {
            case 0:
                return new ContactSyncWorker(appContext, parameters, (ApiInterface) component.apiInterfaceProvider.get());
            case 3:
                return new SignOutWorker(appContext, parameters, (ApiInterface) component.apiInterfaceProvider.get());
            case 4:
                return new TupleImpressionWorker(appContext, parameters, (ApiInterface) component.apiInterfaceProvider.get());
            case 5:
                return new EventLogWorker(appContext, parameters, (ApiInterface) component.apiInterfaceProvider.get());
            case 6:
                return new ImpressionWorker(appContext, parameters, (ApiInterface) component.apiInterfaceProvider.get());
            default:
                throw new AssertionError(id);
        }
    }
}
