/*
 * Builds Hilt view models on demand: each instance is a javax.inject provider fixed to one index,
 * and get switches on that index to construct one of 27 view model types with its repositories.
 * ViewModelComponent creates one provider per view model and hands them to HiltViewModelFactory
 * through its map, so get runs when a view model of that type is requested. Dependencies come from
 * the application component's providers, from the activity-retained component for two
 * repositories, and from the view model component for the SavedStateHandle; repositories created
 * with new here are built afresh on each get.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import app.config.PreferencesManager;
import app.coroutine.PreferencesDataStore;
import app.util.CatalogDataSource;
import app.util.CityDao;
import app.util.ConfigDataSource;
import app.util.EventDataSource;
import app.util.LocaleDataSource;
import app.util.SkillDao;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.data.entities.CategoryEntity;
import com.lanletra.jobs.data.entities.CityEntity;
import com.lanletra.jobs.data.entities.LocaleEntity;
import com.lanletra.jobs.data.entities.SkillEntity;
import com.lanletra.jobs.data.entities.StateEntity;
import com.lanletra.jobs.data.entities.metadata.MetadataEntity;
import com.lanletra.jobs.data.network.ApiInterface;
import com.lanletra.jobs.data.network.responsebody.FfjDao;
import com.lanletra.jobs.data.repository.ApiRepository;
import com.lanletra.jobs.data.repository.BookmarkRepository;
import com.lanletra.jobs.data.repository.FeedRepository;
import com.lanletra.jobs.data.repository.FeedbackRepository;
import com.lanletra.jobs.data.repository.FirebaseConfigRepository;
import com.lanletra.jobs.data.repository.LcsRepository;
import com.lanletra.jobs.data.repository.LearnRepository;
import com.lanletra.jobs.data.repository.LocationRepository;
import com.lanletra.jobs.data.repository.MetadataRepository;
import com.lanletra.jobs.data.repository.NotificationRepository;
import com.lanletra.jobs.data.repository.OtpRepository;
import com.lanletra.jobs.data.repository.ResponsesRepository;
import com.lanletra.jobs.data.repository.TaskListRepository;
import com.lanletra.jobs.ui.quaravik.FFJViewModel;
import com.lanletra.jobs.ui.talrara.topmatch.TopMatchJobsViewModel;
import com.lanletra.jobs.ui.viewModel.AppViewModel;
import com.lanletra.jobs.ui.viewModel.BookmarkViewModel;
import com.lanletra.jobs.ui.viewModel.DataStoreViewModel;
import com.lanletra.jobs.ui.viewModel.FirebaseRemoteConfigViewModel;
import com.lanletra.jobs.ui.viewModel.HRFeedbackViewModel;
import com.lanletra.jobs.ui.viewModel.HomeViewModel;
import com.lanletra.jobs.ui.viewModel.JobDetailsViewModel;
import com.lanletra.jobs.ui.viewModel.JobsViewModel;
import com.lanletra.jobs.ui.viewModel.LCSViewModel;
import com.lanletra.jobs.ui.viewModel.LearnViewModel;
import com.lanletra.jobs.ui.viewModel.LocationViewModel;
import com.lanletra.jobs.ui.viewModel.MetadataViewModel;
import com.lanletra.jobs.ui.viewModel.NewHomeViewModel;
import com.lanletra.jobs.ui.viewModel.NotificationsViewModel;
import com.lanletra.jobs.ui.viewModel.OtpViewModel;
import com.lanletra.jobs.ui.viewModel.PostApplicationViewModel;
import com.lanletra.jobs.ui.viewModel.ProfileViewModel;
import com.lanletra.jobs.ui.viewModel.ResponsesViewModel;
import com.lanletra.jobs.ui.viewModel.SRPViewModel;
import com.lanletra.jobs.ui.viewModel.SharedViewModel;
import com.lanletra.jobs.ui.viewModel.SimilarJobsNotificationVM;
import com.lanletra.jobs.ui.viewModel.SimilarJobsViewModel;
import com.lanletra.jobs.ui.viewModel.TAMOViewModel;
import com.lanletra.jobs.ui.viewModel.TasksViewModel;
import com.lanletra.jobs.ui.viewModel.UserViewModel;

import com.squareup.moshi.Moshi;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

public final class ComponentProvider
        implements javax.inject.Provider {
    /**
     * Source of the LearnRepository and FeedRepository used by cases 10 and 23.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * The application-level component; ViewModelComponent passes the same object it stores as its
     * own singletonComponent, so both references lead to the same providers.
     */
    public final ApplicationComponentImpl singletonComponent;

    /**
     * Supplies the SavedStateHandle and the application component read by most cases; every view
     * model built through one such component gets the same handle.
     */
    public final ViewModelComponent viewModelComponent;

    /**
     * Chooses the case in get; valid values are 0 to 26, and anything else makes get throw
     * AssertionError carrying the value.
     */
    public final int switchIndex;

    public ComponentProvider(
            ApplicationComponentImpl singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            ViewModelComponent viewModelComponent,
            int switchIndex) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.switchIndex = switchIndex;
    }

    @Override
    public final Object get() {
        ActivityRetainedComponentImpl activityRetainedComponent =
                this.activityRetainedComponent;
        ApplicationComponentImpl singletonComponent = this.singletonComponent;
        ViewModelComponent viewModelComponent = this.viewModelComponent;
        int switchIndex = this.switchIndex;
        // The index given by ViewModelComponent selects the view model to build.
        switch (switchIndex) {
            // The indexes follow the alphabetical order of the view model class names,
            // AppViewModel at 0 through UserViewModel at 26; ViewModelComponent's constructor must
            // pass the matching index, e.g. 8 for jobsViewModelProvider builds JobsViewModel.
            case 0:
                {
                    // AppViewModel gets its preferences through this provider's own component
                    // reference and its new ApiRepository through the view model component's;
                    // ViewModelComponent passes one object for both.
                    PreferencesManager preferences = (PreferencesManager) singletonComponent.preferencesProvider.get();
                    Object apiRepositoryCompanion = ApiRepository.Companion;
                    ApplicationComponentImpl repositoryComponent = viewModelComponent.singletonComponent;
                    ApiRepository apiRepository = new ApiRepository((ApiInterface) repositoryComponent.apiInterfaceProvider.get(), (PreferencesManager) repositoryComponent.preferencesProvider.get());
                    // The Application is derived from the app module's context;
                    // checkNotNullFromProvides makes a null result fail here instead of inside the
                    // view model.
                    Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule));
                    Preconditions.checkNotNullFromProvides(application);
                    return new AppViewModel(preferences, apiRepository, application);
                }

            // Cases 1, 5, 9, 15 and 20 differ only in the repository type; each wraps the API
            // interface in a repository made just for that view model.
            case 1:
                return new BookmarkViewModel(new BookmarkRepository((ApiInterface) viewModelComponent.singletonComponent.apiInterfaceProvider.get()));

            case 2:
                {
                    Object dataStoreCompanion = PreferencesDataStore.Companion;
                    // DataStoreViewModel gets a PreferencesDataStore over the application context;
                    // a null context fails the precondition check before anything is constructed.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelComponent.singletonComponent.appModule);
                    Preconditions.checkNotNullFromProvides(context);
                    return new DataStoreViewModel(new PreferencesDataStore(context));
                }

            case 3:
                {
                    ApplicationComponentImpl repositoryComponent = viewModelComponent.singletonComponent;
                    // FFJViewModel gets two repositories: an FFJRepository over the API interface
                    // and the FfjDao from responseBodyProvider, plus a job repository from
                    // ApplicationComponentImpl.newJobRepository.
                    FfjDao ffjDao = (FfjDao) repositoryComponent.responseBodyProvider.get();
                    ApiInterface apiInterface = (ApiInterface) repositoryComponent.apiInterfaceProvider.get();
                    ffj.FFJRepository chipFooterBinding = new ffj.FFJRepository(apiInterface, ffjDao);
                    return new FFJViewModel(chipFooterBinding, ApplicationComponentImpl.newJobRepository(singletonComponent));
                }

            case 4:
                // The only case whose view model takes its repository straight from an application
                // component provider, here analyticsProvider cast to FirebaseConfigRepository.
                return new FirebaseRemoteConfigViewModel((FirebaseConfigRepository) singletonComponent.analyticsProvider.get());

            case 5:
                return new HRFeedbackViewModel(new FeedbackRepository((ApiInterface) viewModelComponent.singletonComponent.apiInterfaceProvider.get()));

            case 6:
                // Cases 6 and 7 need only the SavedStateHandle, so they read no providers at all.
                return new HomeViewModel(viewModelComponent.savedStateHandle);

            case 7:
                return new JobDetailsViewModel(viewModelComponent.savedStateHandle);

            case 8:
                // Cases 8, 16, 19, 21 and 22 pair a fresh job repository with the handle; case 25
                // uses the same job repository factory without the handle.
                return new JobsViewModel(ApplicationComponentImpl.newJobRepository(singletonComponent), viewModelComponent.savedStateHandle);

            case 9:
                return new LCSViewModel(new LcsRepository((ApiInterface) viewModelComponent.singletonComponent.apiInterfaceProvider.get()));

            case 10:
                // LearnRepository here and FeedRepository in case 23 come from the
                // activity-retained component's providers rather than being built in this class.
                return new LearnViewModel((LearnRepository) activityRetainedComponent.repositoryProvider.get(), viewModelComponent.savedStateHandle);

            case 11:
                {
                    Object locationRepositoryCompanion = LocationRepository.Companion;
                    ApplicationComponentImpl repositoryComponent = viewModelComponent.singletonComponent;
                    // LocationRepository takes the API interface, a CityDao from loggerProvider
                    // and the preferences, in that constructor order.
                    return new LocationViewModel(new LocationRepository((ApiInterface) repositoryComponent.apiInterfaceProvider.get(), (CityDao) repositoryComponent.loggerProvider.get(), (PreferencesManager) repositoryComponent.preferencesProvider.get()));
                }

            case 12:
                {
                    ApplicationComponentImpl repositoryComponent = viewModelComponent.singletonComponent;
                    // MetadataRepository receives fifteen dependencies, all from application
                    // component providers; the casts and their order must match its constructor
                    // parameters, and a new parameter needs a provider read added here in the same
                    // position.
                    return new MetadataViewModel(new MetadataRepository((ApiInterface) repositoryComponent.apiInterfaceProvider.get(), (CatalogDataSource) repositoryComponent.resourceProvider.get(), (SkillDao) repositoryComponent.notificationProvider.get(), (MetadataEntity) repositoryComponent.workerProvider.get(), (ConfigDataSource) repositoryComponent.uploadProvider.get(), (EventDataSource) repositoryComponent.downloadProvider.get(), (CityDao) repositoryComponent.loggerProvider.get(), (CategoryEntity) repositoryComponent.cookieProvider.get(), (LocaleEntity) repositoryComponent.tokenProvider.get(), (LocaleDataSource) repositoryComponent.authProvider.get(), (StateEntity) repositoryComponent.pushProvider.get(), (CityEntity) repositoryComponent.callProvider.get(), (SkillEntity) repositoryComponent.videoProvider.get(), (Database) repositoryComponent.jobDetailsProvider.get(), (PreferencesManager) repositoryComponent.preferencesProvider.get()));
                }

            case 13:
                {
                    ApplicationComponentImpl repositoryComponent = viewModelComponent.singletonComponent;
                    // Cases 13 and 24 build the same kind of TaskListRepository, but each view
                    // model gets its own instance.
                    return new NewHomeViewModel(new TaskListRepository((ApiInterface) repositoryComponent.apiInterfaceProvider.get(), (FfjDao) repositoryComponent.responseBodyProvider.get()), viewModelComponent.savedStateHandle);
                }

            case 14:
                // Cases 14 and 20 each build a separate NotificationRepository; only case 14 also
                // passes the handle.
                return new NotificationsViewModel(new NotificationRepository((ApiInterface) viewModelComponent.singletonComponent.apiInterfaceProvider.get()), viewModelComponent.savedStateHandle);

            case 15:
                return new OtpViewModel(new OtpRepository((ApiInterface) viewModelComponent.singletonComponent.apiInterfaceProvider.get()));

            case 16:
                return new PostApplicationViewModel(ApplicationComponentImpl.newJobRepository(singletonComponent), viewModelComponent.savedStateHandle);

            case 17:
                // Cases 17 and 26 share ViewModelComponent.createProfileRepository, which builds a
                // new ProfileRepository per call.
                return new ProfileViewModel(ViewModelComponent.createProfileRepository(viewModelComponent), viewModelComponent.savedStateHandle);

            case 18:
                {
                    ApplicationComponentImpl repositoryComponent = viewModelComponent.singletonComponent;
                    // ResponsesRepository takes the API interface and preferences; the view model
                    // also receives the handle.
                    return new ResponsesViewModel(new ResponsesRepository((ApiInterface) repositoryComponent.apiInterfaceProvider.get(), (PreferencesManager) repositoryComponent.preferencesProvider.get()), viewModelComponent.savedStateHandle);
                }

            case 19:
                return new SRPViewModel(ApplicationComponentImpl.newJobRepository(singletonComponent), viewModelComponent.savedStateHandle);

            case 20:
                return new SharedViewModel(new NotificationRepository((ApiInterface) viewModelComponent.singletonComponent.apiInterfaceProvider.get()));

            case 21:
                return new SimilarJobsNotificationVM(ApplicationComponentImpl.newJobRepository(singletonComponent), viewModelComponent.savedStateHandle);

            case 22:
                return new SimilarJobsViewModel(ApplicationComponentImpl.newJobRepository(singletonComponent), viewModelComponent.savedStateHandle);

            case 23:
                return new TAMOViewModel((FeedRepository) activityRetainedComponent.feedRepositoryProvider.get());

            case 24:
                {
                    ApplicationComponentImpl repositoryComponent = viewModelComponent.singletonComponent;
                    return new TasksViewModel(new TaskListRepository((ApiInterface) repositoryComponent.apiInterfaceProvider.get(), (FfjDao) repositoryComponent.responseBodyProvider.get()), viewModelComponent.savedStateHandle);
                }

            case 25:
                return new TopMatchJobsViewModel(ApplicationComponentImpl.newJobRepository(singletonComponent));

            case 26:
                // UserViewModel adds the Database from jobDetailsProvider and the Moshi instance
                // from jobsApiProvider, both read through this provider's own component reference.
                return new UserViewModel(ViewModelComponent.createProfileRepository(viewModelComponent), (Database) singletonComponent.jobDetailsProvider.get(), (Moshi) singletonComponent.jobsApiProvider.get(), viewModelComponent.savedStateHandle);

            default:
                // Reached only when a provider was created with an index outside 0 to 26; the
                // AssertionError message is that index.
                throw new AssertionError(switchIndex);
        }
    }
}
