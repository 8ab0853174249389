/*
 * Gathers the two values Hilt supplies for each view model, then creates a component from the
 * singleton and activity-retained components plus the SavedStateHandle. Both setters must run
 * before build(), in either order.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the view-model component for one view model; HiltViewModelFactory gives it the view
 * model's SavedStateHandle and lifecycle before build().
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
  public final ApplicationComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelCBuilder(
      ApplicationComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
    // A null handle throws NullPointerException immediately, before build() is reached.
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    // A null lifecycle is refused the same way; a later call replaces the earlier value.
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public dagger.hilt.android.components.ViewModelComponent build() {
    // Each check throws IllegalStateException naming the missing type; the handle is checked
    // first, so it is the one reported when both are absent.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    // The builder keeps its values after build(), so calling build() again creates another
    // component around the same handle.
    return new ViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle);
  }
}
