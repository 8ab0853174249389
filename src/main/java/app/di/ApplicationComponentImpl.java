/*
 * Holds the singleton dependency graph. The constructor keeps three module objects and fills
 * thirty-seven Provider fields, each made from this component plus an integer id; a few are
 * wrapped so that their value is cached. Code such as ProviderHolder reads those fields directly
 * and casts what get returns, as newJobRepository does when it assembles a JobRepository from four
 * of them. The component also answers the Hilt entry points it implements: it returns an empty
 * flag set and new builders for activity-retained and service components, each given this same
 * instance.
 */
package app.di;

import com.lanletra.jobs.data.network.ApiInterface;
import com.lanletra.jobs.data.network.responsebody.FfjDao;
import com.lanletra.jobs.data.repository.JobRepository;

import app.config.NetworkUtils;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import app.util.JobCache;
import binding.BindingProviders;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.SingleCheck;
import java.util.Set;
import javax.inject.Provider;

/**
 * Implementing these entry-point interfaces lets Hilt look up, from this component, the fragment
 * getContext flag set and the builders for activity-retained and service components.
 */
public final class ApplicationComponentImpl implements SingletonComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Builds a new JobRepository on every call by calling get on four providers:
     * apiInterfaceProvider for the ApiInterface, jobRepositoryProvider for the JobCache,
     * responseBodyProvider for the FfjDao and preferencesProvider for the NetworkUtils. Each cast
     * throws ClassCastException if its provider yields another type.
     */
    public static JobRepository newJobRepository(ApplicationComponentImpl applicationComponentImpl) {
        return new JobRepository((ApiInterface) applicationComponentImpl.apiInterfaceProvider.get(), (JobCache) applicationComponentImpl.jobRepositoryProvider.get(), (FfjDao) applicationComponentImpl.responseBodyProvider.get(), (NetworkUtils) applicationComponentImpl.preferencesProvider.get());
    }

    /**
     * Receives the third constructor argument, appModuleWrapper, not the parameter named
     * appModule.
     */
    public final ApplicationContextModule appModule;
    /**
     * Receives the first constructor argument, the one named appModule.
     */
    public final Object module;
    public final Object moduleWrapper;
    /**
     * The same object as this; it is handed to each new activity-retained and service builder.
     */
    public final ApplicationComponentImpl self = this;
    /**
     * The Provider fields are raw, so get returns Object and every reader casts the result to the
     * type it expects, as newJobRepository and ProviderHolder do.
     */
    public Provider jobsApiProvider;
    public Provider jobDetailsProvider;
    public Provider jobsRepositoryProvider;
    public Provider preferencesProvider;
    public Provider sessionProvider;
    public Provider appStateProvider;
    public Provider networkProvider;
    public Provider apiInterfaceProvider;
    public Provider retrofitProvider;
    public Provider jobRepositoryProvider;
    public Provider responseBodyProvider;
    public Provider viewModelProvider;
    public Provider dashboardProvider;
    public Provider taskProvider;
    public Provider userProvider;
    public Provider accountProvider;
    public Provider reelsProvider;
    public Provider cacheProvider;
    public Provider databaseProvider;
    public Provider daoProvider;
    public Provider storageProvider;
    public Provider localeProvider;
    public Provider analyticsProvider;
    public Provider loggerProvider;
    public Provider resourceProvider;
    public Provider notificationProvider;
    public Provider workerProvider;
    public Provider uploadProvider;
    public Provider downloadProvider;
    public Provider cookieProvider;
    public Provider tokenProvider;
    public Provider authProvider;
    public Provider pushProvider;
    public Provider callProvider;
    public Provider videoProvider;
    public Provider messageProvider;
    public Provider settingsProvider;

    /**
     * Argument order does not follow the field names: the first goes to module, the second to
     * moduleWrapper and the third to appModule. All thirty-seven provider fields are assigned
     * here, so none is null once construction ends.
     */
    public ApplicationComponentImpl(Object appModule, Object moduleWrapper, ApplicationContextModule appModuleWrapper) {
        this.appModule = appModuleWrapper;
        this.module = appModule;
        this.moduleWrapper = moduleWrapper;
        // Ids run from 0 to 36 without gaps but not in field order; for example,
        // jobDetailsProvider gets 2 and jobsRepositoryProvider gets 1. Look a binding up by its
        // id, not by its position.
        this.jobsApiProvider = BindingProviders.create(this, 0);
        this.jobDetailsProvider = BindingProviders.create(this, 2);
        this.jobsRepositoryProvider = BindingProviders.create(this, 1);
        this.preferencesProvider = BindingProviders.create(this, 4);
        this.sessionProvider = BindingProviders.create(this, 5);
        this.appStateProvider = BindingProviders.create(this, 3);
        this.networkProvider = BindingProviders.create(this, 8);
        this.apiInterfaceProvider = BindingProviders.create(this, 7);
        // Only ids 6, 9, 12, 13 and 16 are built as a DependencyProvider and passed through
        // SingleCheck.provider. Every other id uses BindingProviders.create.
        this.retrofitProvider = SingleCheck.provider(new DependencyProvider(this, 6));
        this.jobRepositoryProvider = BindingProviders.create(this, 10);
        this.responseBodyProvider = BindingProviders.create(this, 11);
        this.viewModelProvider = SingleCheck.provider(new DependencyProvider(this, 9));
        this.dashboardProvider = SingleCheck.provider(new DependencyProvider(this, 12));
        this.taskProvider = BindingProviders.create(this, 15);
        this.userProvider = BindingProviders.create(this, 14);
        this.accountProvider = SingleCheck.provider(new DependencyProvider(this, 13));
        this.reelsProvider = SingleCheck.provider(new DependencyProvider(this, 16));
        this.cacheProvider = BindingProviders.create(this, 17);
        this.databaseProvider = BindingProviders.create(this, 18);
        this.daoProvider = BindingProviders.create(this, 19);
        this.storageProvider = BindingProviders.create(this, 20);
        this.localeProvider = BindingProviders.create(this, 21);
        this.analyticsProvider = BindingProviders.create(this, 22);
        this.loggerProvider = BindingProviders.create(this, 23);
        this.resourceProvider = BindingProviders.create(this, 24);
        this.notificationProvider = BindingProviders.create(this, 25);
        this.workerProvider = BindingProviders.create(this, 26);
        this.uploadProvider = BindingProviders.create(this, 27);
        this.downloadProvider = BindingProviders.create(this, 28);
        this.cookieProvider = BindingProviders.create(this, 29);
        this.tokenProvider = BindingProviders.create(this, 30);
        this.authProvider = BindingProviders.create(this, 31);
        this.pushProvider = BindingProviders.create(this, 32);
        this.callProvider = BindingProviders.create(this, 33);
        this.videoProvider = BindingProviders.create(this, 34);
        this.messageProvider = BindingProviders.create(this, 35);
        this.settingsProvider = BindingProviders.create(this, 36);
    }

    /**
     * Returns an empty immutable set, so this component supplies no value for the fragment
     * getContext flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    /**
     * Each call makes a fresh ActivityRetainedCBuilder tied to this component; nothing is kept
     * between calls.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(self);
    }

    /**
     * Works like retainedComponentBuilder, but for service components.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceCBuilder(self);
    }
}
