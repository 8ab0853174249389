/*
 * Serves as a fragment-level Hilt component: it implements Hilt's FragmentComponent, its
 * FragmentEntryPoint and a long list of injector and view-holder interfaces. A single object can
 * therefore be cast to any of those types. It holds the application component and the
 * ViewModelComponentImpl passed in by its creator. Its only method forwards Hilt's request for the
 * view-model factory to that ViewModelComponentImpl, which is itself Hilt's ActivityComponent.
 */
package app.di;

import app.profile.edit.EditProfileOptionsInjector;
import app.profile.edit.EditProfileSummaryInjector;
import app.profile.edit.EditProfilePageInjector;
import app.profile.edit.EditProfileFieldInjector;

import com.lanletra.jobs.ui.v4.home.HomeSheetInjector;
import com.lanletra.jobs.ui.v4.home.HomeDialogInjector;

import app.ui.feedback.FeedbackSheetInjector;
import app.ui.feedback.FeedItemViewHolder;
import app.ui.feedback.FeedbackDialogInjector;

import app.audio.callbacks.ChipClickListener;
import app.audio.callbacks.AudioPageInjector;

import app.talrara.TalraRaInjector;

import jobdetails.FraudViewHolder;
import jobdetails.TopMatchViewHolder;
import jobdetails.JobDetailsListInjector;

import app.learn.HeaderViewHolder;
import app.learn.LearnListInjector;

/**
 * Hilt's injection lookups cast the component to the injector interface they need. An interface
 * dropped from this list makes that cast fail with ClassCastException for its type.
 */
public final class ActivityComponentImpl
    implements
      app.ui.feedback.FeedbackInjector,
      FeedbackSheetInjector,
      FeedItemViewHolder,
      FeedbackDialogInjector,
      app.audio.callbacks.AudioInjector,
      app.audio.callbacks.AudioSheetInjector,
      app.audio.callbacks.AudioDialogInjector,
      app.audio.callbacks.AudioListInjector,
      AudioPageInjector,
      ChipClickListener,
      contactsync.ContactSyncInjector,
      app.quaravik.ui.QuaravikInjector,
      app.screening.FilterSheetFragment,
      app.screening.ScreeningInjector,
      app.screening.ScreeningSheetInjector,
      app.talrara.ControlClickListener,
      TalraRaInjector,
      jobdetails.JobDetailsInjector,
      jobdetails.JobDetailsSheetInjector,
      jobdetails.JobDetailsDialogInjector,
      JobDetailsListInjector,
      FraudViewHolder,
      TopMatchViewHolder,
      app.jobs.topmatch.TopMatchInjector,
      app.lcs.LcsInjector,
      app.lcs.LcsSheetInjector,
      app.learn.LearnInjector,
      app.learn.LearnSheetInjector,
      app.learn.LearnDialogInjector,
      HeaderViewHolder,
      LearnListInjector,
      app.callbacks2.CallbackInjector,
      app.callbacks2.CallbackSheetInjector,
      app.callbacks2.CallbackDialogInjector,
      app.notifications.NotificationsInjector,
      app.profile.ProfileInjector,
      app.profile.ProfileSheetInjector,
      app.profile.ProfileDialogInjector,
      app.profile.edit.EditProfileInjector,
      app.profile.edit.EditProfileSheetInjector,
      app.profile.edit.EditProfileDialogInjector,
      app.profile.edit.EditProfileListInjector,
      EditProfilePageInjector,
      EditProfileFieldInjector,
      EditProfileOptionsInjector,
      EditProfileSummaryInjector,
      app.bottomsheets.BottomSheetInjector,
      app.bottomsheets.OptionsSheetInjector,
      app.bottomsheets.ConfirmSheetInjector,
      app.bottomsheets.InfoSheetInjector,
      app.bottomsheets.ActionSheetInjector,
      app.interview.InterviewInjector,
      app.interview.InterviewSheetInjector,
      app.interview.InterviewDialogInjector,
      location.picker.LocationPickerInjector,
      location.picker.LocationSheetInjector,
      location.picker.LocationDialogInjector,
      app.registration.category.CategoryInjector,
      app.registration.category.CategorySheetInjector,
      app.registration.category.CategoryListInjector,
      peldera.PeldeRaInjector,
      com.lanletra.jobs.ui.v4.home.HomeInjector,
      HomeSheetInjector,
      HomeDialogInjector,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
      dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.internal.GeneratedComponent {
  // Parent that builds the view-model factory; in this graph it is the class implementing Hilt's
  // ActivityComponent.
  public final ViewModelComponentImpl viewModelComponent;

  // Application-scoped parent, the same kind of reference that the other components here hold.
  public final ApplicationComponentImpl singletonComponent;

  public ActivityComponentImpl(
      ApplicationComponentImpl singletonComponent,
      ViewModelComponentImpl viewModelComponent) {
    this.singletonComponent = singletonComponent;
    this.viewModelComponent = viewModelComponent;
  }

  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Fragments receive a factory built by the activity-level component, with the same list of
    // allowed view-model names.
    return viewModelComponent.getHiltInternalFactoryFactory();
  }
}
