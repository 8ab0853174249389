/*
 * Serves as the Hilt view model component for one SavedStateHandle. The constructor makes one
 * ComponentProvider per view model type, each fixed to the index its get switches on.
 * getHiltViewModelMap exposes those providers keyed by fully qualified class name so
 * HiltViewModelFactory can build a view model by name; nothing is constructed until a provider's
 * get runs. createProfileRepository is the shared recipe that the profile and user view model
 * cases call.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.config.NetworkUtils;
import app.util.SessionDao;
import app.util.UserDao;

import com.lanletra.jobs.data.network.ApiInterface;
import com.lanletra.jobs.data.repository.ProfileRepository;
import com.google.common.collect.ImmutableMap;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

/**
 * Implements both the Hilt view model component and the entry point HiltViewModelFactory reads the
 * map through, so one object serves both roles.
 */
public final class ViewModelComponent
    implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
  /**
   * The application component whose providers supply the API interface, data sources and other
   * application-wide objects; the constructor hands the same object to every ComponentProvider.
   */
  public final ApplicationComponentImpl singletonComponent;

  /**
   * Passed to every view model that takes a handle, so all of those built through one component
   * share it.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Each provider field is assigned once in the constructor; its index, not its position here,
   * decides the view model built, e.g. bookmarkViewModelProvider has 1 and builds
   * BookmarkViewModel.
   */
  public ComponentProvider bookmarkViewModelProvider;

  public ComponentProvider dataStoreViewModelProvider;

  public ComponentProvider ffjViewModelProvider;

  public ComponentProvider jobDetailsViewModelProvider;

  public ComponentProvider jobsViewModelProvider;

  public ComponentProvider notificationsViewModelProvider;

  public ComponentProvider hrFeedbackViewModelProvider;

  public ComponentProvider homeViewModelProvider;

  public ComponentProvider postApplicationViewModelProvider;

  public ComponentProvider sharedViewModelProvider;

  public ComponentProvider locationViewModelProvider;

  public ComponentProvider learnViewModelProvider;

  public ComponentProvider otpViewModelProvider;

  public ComponentProvider userViewModelProvider;

  public ComponentProvider profileViewModelProvider;

  public ComponentProvider responsesViewModelProvider;

  public ComponentProvider tamoViewModelProvider;

  public ComponentProvider lcsViewModelProvider;

  public ComponentProvider firebaseRemoteConfigViewModelProvider;

  public ComponentProvider appViewModelProvider;

  public ComponentProvider tasksViewModelProvider;

  public ComponentProvider similarJobsViewModelProvider;

  public ComponentProvider newHomeViewModelProvider;

  public ComponentProvider metadataViewModelProvider;

  public ComponentProvider srpViewModelProvider;

  public ComponentProvider topMatchJobsViewModelProvider;

  public ComponentProvider similarJobsNotificationViewModelProvider;

  public ViewModelComponent(
      ApplicationComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponentImpl,
      SavedStateHandle savedStateHandleParam) {
    // Both fields are assigned before any provider is created, so a provider's get that reads them
    // through this component finds them set.
    this.singletonComponent = singletonComponent;
    savedStateHandle = savedStateHandleParam;
    // Providers only store their references here, so the creation order does not matter; the
    // indexes 0 to 26 each appear once across the 27 calls.
    bookmarkViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 1);

    dataStoreViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 2);

    ffjViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 3);

    jobDetailsViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 7);

    jobsViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 8);

    notificationsViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 14);

    hrFeedbackViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 5);

    homeViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 6);

    postApplicationViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 16);

    sharedViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 20);

    locationViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 11);

    learnViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 10);

    otpViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 15);

    // Index 26 builds UserViewModel, which besides the profile repository reads the Database and
    // Moshi providers.
    userViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 26);

    profileViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 17);

    responsesViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 18);

    tamoViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 23);

    lcsViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 9);

    firebaseRemoteConfigViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 4);

    // Index 0 is AppViewModel, which also needs the application context besides the API interface
    // and preferences.
    appViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 0);

    tasksViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 24);

    similarJobsViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 22);

    newHomeViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 13);

    // Index 12 is MetadataViewModel, the case with the widest set of provider reads.
    metadataViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 12);

    srpViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 19);

    topMatchJobsViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 25);

    // Index 21 builds SimilarJobsNotificationVM, the one map entry whose class name does not end
    // in ViewModel.
    similarJobsNotificationViewModelProvider = new ComponentProvider(singletonComponent, activityRetainedComponentImpl, this, 21);
  }

  /**
   * Builds a new ProfileRepository on each call from five application provider reads and a fresh
   * job repository from newJobRepository, passed in the repository's constructor order.
   */
  public static ProfileRepository createProfileRepository(ViewModelComponent viewModelComponent) {
    ApplicationComponentImpl singletonComponent = viewModelComponent.singletonComponent;
    return new ProfileRepository((ApiInterface) singletonComponent.apiInterfaceProvider.get(), (UserDao) singletonComponent.messageProvider.get(), (SessionDao) singletonComponent.settingsProvider.get(), ApplicationComponentImpl.newJobRepository(singletonComponent), (Moshi) singletonComponent.jobsApiProvider.get(), (NetworkUtils) singletonComponent.preferencesProvider.get());
  }

  /**
   * The view models that this component builds, keyed by class name as HiltViewModelFactory looks
   * them up.
   */
  @Override
  public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // Each call builds a new immutable map, but its values are the same provider fields, so
    // repeated lookups reach the same ComponentProvider objects. The expected size of 27 matches
    // the entries, and build throws IllegalArgumentException if a class name appears twice. A key
    // must equal the view model's fully qualified class name, as the FFJViewModel and
    // TopMatchJobsViewModel keys with their own packages show, or the factory finds no provider
    // for it.
    return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(27)
        .put("com.lanletra.jobs.ui.viewModel.AppViewModel", (javax.inject.Provider) appViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.BookmarkViewModel", (javax.inject.Provider) bookmarkViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.DataStoreViewModel", (javax.inject.Provider) dataStoreViewModelProvider)
        .put("com.lanletra.jobs.ui.quaravik.FFJViewModel", (javax.inject.Provider) ffjViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.FirebaseRemoteConfigViewModel", (javax.inject.Provider) firebaseRemoteConfigViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.HRFeedbackViewModel", (javax.inject.Provider) hrFeedbackViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.HomeViewModel", (javax.inject.Provider) homeViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.JobDetailsViewModel", (javax.inject.Provider) jobDetailsViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.JobsViewModel", (javax.inject.Provider) jobsViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.LCSViewModel", (javax.inject.Provider) lcsViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.LearnViewModel", (javax.inject.Provider) learnViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.LocationViewModel", (javax.inject.Provider) locationViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.MetadataViewModel", (javax.inject.Provider) metadataViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.NewHomeViewModel", (javax.inject.Provider) newHomeViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.NotificationsViewModel", (javax.inject.Provider) notificationsViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.OtpViewModel", (javax.inject.Provider) otpViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.PostApplicationViewModel", (javax.inject.Provider) postApplicationViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.ProfileViewModel", (javax.inject.Provider) profileViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.ResponsesViewModel", (javax.inject.Provider) responsesViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.SRPViewModel", (javax.inject.Provider) srpViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.SharedViewModel", (javax.inject.Provider) sharedViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.SimilarJobsNotificationVM", (javax.inject.Provider) similarJobsNotificationViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.SimilarJobsViewModel", (javax.inject.Provider) similarJobsViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.TAMOViewModel", (javax.inject.Provider) tamoViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.TasksViewModel", (javax.inject.Provider) tasksViewModelProvider)
        .put("com.lanletra.jobs.ui.talrara.topmatch.TopMatchJobsViewModel", (javax.inject.Provider) topMatchJobsViewModelProvider)
        .put("com.lanletra.jobs.ui.viewModel.UserViewModel", (javax.inject.Provider) userViewModelProvider)
        .build();
  }
}
