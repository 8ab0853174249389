/*
 * Holds the two parent components and the activity that Hilt hands over, then creates a new child
 * component from those parents when build() is called; activity() has to run first.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component (ViewModelComponentImpl) for one activity; the activity must be
 * given before build().
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
  public final ApplicationComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public Activity activity;

  public ActivityCBuilder(
      ApplicationComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityCBuilder activity(Activity activity) {
    // A null activity fails here at once with NullPointerException, not later at build(); calling
    // again replaces the earlier activity.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Throws IllegalStateException naming Activity when activity() was never called.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent);
  }
}
