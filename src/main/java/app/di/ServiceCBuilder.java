/*
 * Collects the service Hilt is making a component for and, on build(), creates that component
 * below the singleton component alone.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the service component for one service; the service must be given before build().
 */
public final class ServiceCBuilder implements ServiceComponentBuilder {
  public final ApplicationComponentImpl singletonComponent;

  public Service service;

  public ServiceCBuilder(ApplicationComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ServiceCBuilder service(Service service) {
    // A null service is refused with NullPointerException; returning this lets build() follow in
    // one chain.
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    // Without a prior service() call this throws IllegalStateException.
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceComponentImpl(singletonComponent);
  }
}
