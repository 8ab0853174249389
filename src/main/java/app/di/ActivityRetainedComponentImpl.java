/*
 * Builds the component that keeps its state across activity recreation, and sets up three scoped
 * providers in the constructor. Each provider passes an id to SwitchingProvider and is wrapped by
 * DoubleCheck.provider, so its object is built on the first get and reused afterwards. Activity
 * components built from here receive this component and the application component.
 */
package app.di;

public final class ActivityRetainedComponentImpl
    implements
      dagger.hilt.android.components.ActivityRetainedComponent,
      dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
  public final ApplicationComponentImpl singletonComponent;

  /**
   * Alias of this, passed to ActivityCBuilder so that child components can reach the retained
   * providers.
   */
  public final ActivityRetainedComponentImpl self = this;

  public javax.inject.Provider interactorProvider;

  public javax.inject.Provider feedRepositoryProvider;

  public javax.inject.Provider repositoryProvider;

  public ActivityRetainedComponentImpl(
      ApplicationComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;

    // Runs in the constructor, so the providers are set before activityComponentBuilder or
    // getActivityRetainedLifecycle can read them.
    initialize();

  }

  private void initialize() {
    // Ids 0, 1 and 2 must match the cases in SwitchingProvider.get. Each is wrapped with
    // DoubleCheck.provider.
    this.interactorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonComponent, 0));
    this.feedRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonComponent, 1));
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(singletonComponent, 2));
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityCBuilder(singletonComponent, self);
  }

  @Override
  public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // Provider id 0 builds a RetainedLifecycleImpl, so this cast holds. DoubleCheck makes every
    // call return the same instance for this component.
    return (dagger.hilt.android.ActivityRetainedLifecycle) interactorProvider.get();
  }
}
