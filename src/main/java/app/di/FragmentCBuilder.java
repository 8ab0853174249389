/*
 * Carries the application, activity-retained and activity components down to a new fragment-level
 * component: Hilt calls fragment() and then build(). build() hands the application and activity
 * components to the new component.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the fragment component (ActivityComponentImpl) for one fragment, below its activity's
 * component; the fragment must be given before build().
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
  public final ApplicationComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final ViewModelComponentImpl activityComponent;

  public Fragment fragment;

  public FragmentCBuilder(
      ApplicationComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ViewModelComponentImpl activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentCBuilder fragment(Fragment fragment) {
    // A null fragment fails here with NullPointerException; returning the builder lets fragment()
    // and build() chain.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Throws IllegalStateException naming Fragment if fragment() was not called; each build()
    // creates a fresh component.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new ActivityComponentImpl(singletonComponent, activityComponent);
  }
}
