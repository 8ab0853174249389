/*
 * Serves as the activity-level Hilt component: it implements Hilt's ActivityComponent and several
 * activity injector interfaces, and it builds fragment components and the view-model factory. It
 * holds the application and retained components. FragmentCBuilder receives both of them plus this
 * component itself. ActivityComponentImpl forwards its own factory request to this class.
 */
package app.di;

public final class ViewModelComponentImpl
    implements
      app.ui.splash.SplashInjector,
      app.dashboard.handlers.DashboardInjector,
      app.callbacks2.CallbackActivityInjector,
      location.picker.LocationActivityInjector,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
      dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.internal.GeneratedComponent {
  public final ApplicationComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  /**
   * Alias of this, handed to FragmentCBuilder so that fragment components can reach this
   * component.
   */
  public final ViewModelComponentImpl self = this;

  public ViewModelComponentImpl(
      ApplicationComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * Each call builds a new factory holder. The name set tells Hilt's factory which view-model
   * classes to create through ViewModelCBuilder. ImmutableSet.of takes six names singly and the
   * rest as an array; order does not matter, and a repeated name is dropped.
   */
  public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The 27 view-model names are plain strings, so the compiler does not check them. A renamed or
    // moved view model must be updated here by hand. Both parent components are passed to the
    // ViewModelCBuilder.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(com.google.common.collect.ImmutableSet.of("com.lanletra.jobs.ui.viewModel.AppViewModel", "com.lanletra.jobs.ui.viewModel.BookmarkViewModel", "com.lanletra.jobs.ui.viewModel.DataStoreViewModel", "com.lanletra.jobs.ui.quaravik.FFJViewModel", "com.lanletra.jobs.ui.viewModel.FirebaseRemoteConfigViewModel", "com.lanletra.jobs.ui.viewModel.HRFeedbackViewModel", new String[]{"com.lanletra.jobs.ui.viewModel.HomeViewModel", "com.lanletra.jobs.ui.viewModel.JobDetailsViewModel", "com.lanletra.jobs.ui.viewModel.JobsViewModel", "com.lanletra.jobs.ui.viewModel.LCSViewModel", "com.lanletra.jobs.ui.viewModel.LearnViewModel", "com.lanletra.jobs.ui.viewModel.LocationViewModel", "com.lanletra.jobs.ui.viewModel.MetadataViewModel", "com.lanletra.jobs.ui.viewModel.NewHomeViewModel", "com.lanletra.jobs.ui.viewModel.NotificationsViewModel", "com.lanletra.jobs.ui.viewModel.OtpViewModel", "com.lanletra.jobs.ui.viewModel.PostApplicationViewModel", "com.lanletra.jobs.ui.viewModel.ProfileViewModel", "com.lanletra.jobs.ui.viewModel.ResponsesViewModel", "com.lanletra.jobs.ui.viewModel.SRPViewModel", "com.lanletra.jobs.ui.viewModel.SharedViewModel", "com.lanletra.jobs.ui.viewModel.SimilarJobsNotificationVM", "com.lanletra.jobs.ui.viewModel.SimilarJobsViewModel", "com.lanletra.jobs.ui.viewModel.TAMOViewModel", "com.lanletra.jobs.ui.viewModel.TasksViewModel", "com.lanletra.jobs.ui.talrara.topmatch.TopMatchJobsViewModel", "com.lanletra.jobs.ui.viewModel.UserViewModel"}), new ViewModelCBuilder(singletonComponent, activityRetainedComponent));
  }

  @Override
  public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
    // Each call creates a new builder that holds both parents and this component.
    return new FragmentCBuilder(singletonComponent, activityRetainedComponent, self);
  }
}
