/*
 * Service-level component that implements two service injector interfaces and Hilt's
 * ServiceComponent, and holds only the application component.
 */
package app.di;

public final class ServiceComponentImpl
    implements
      app.service.ServiceInjector,
      app.service.BackgroundServiceInjector,
      dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent {
  public final ApplicationComponentImpl singletonComponent;

  public ServiceComponentImpl(ApplicationComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
