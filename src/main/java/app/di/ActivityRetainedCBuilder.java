package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builds the activity-retained component below the singleton component; Hilt's
 * ActivityRetainedComponentManager asks for one per retained activity scope.
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
  public final ApplicationComponentImpl singletonComponent;

  public ActivityRetainedCBuilder(ApplicationComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new ActivityRetainedComponentImpl(singletonComponent);
  }
}
