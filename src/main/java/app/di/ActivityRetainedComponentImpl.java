package app.di;

/**
 * Creates its three providers once, in the constructor. Later reads reuse the same provider
 * objects.
 */
public final class ActivityRetainedComponentImpl
    implements
      retained.RetainedComponent,
      dagger.hilt.android.internal.managers.a_2,
      dagger.hilt.android.internal.managers.d_2,
        component.HiltComponent {
  public final AppComponent singletonComponent;

  public final ActivityRetainedComponentImpl self = this;

  public inject.Provider interactorProvider;

  public inject.Provider feedRepositoryProvider;

  public inject.Provider repositoryProvider;

  public ActivityRetainedComponentImpl(
      AppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;

    // Must run after singletonComponent is assigned, because every provider captures it.
    initialize();

  }

  private void initialize() {
    // Ids 0, 1 and 2 must match the cases in SwitchingProvider.get. Each is wrapped with
    // CachingProvider.of.
    this.interactorProvider = scoping.CachingProvider.of(new SwitchingProvider(singletonComponent, 0));
    this.feedRepositoryProvider = scoping.CachingProvider.of(new SwitchingProvider(singletonComponent, 1));
    this.repositoryProvider = scoping.CachingProvider.of(new SwitchingProvider(singletonComponent, 2));
  }
}
