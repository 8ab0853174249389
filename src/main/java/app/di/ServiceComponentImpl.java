package app.di;

/**
 * Depends only on the singleton component, not on retained or view-model components.
 */
public final class ServiceComponentImpl
    implements
      app.service.ServiceInjector,
      app.service.BackgroundServiceInjector,
        component.HiltComponent {
  public final AppComponent singletonComponent;

  public ServiceComponentImpl(AppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
