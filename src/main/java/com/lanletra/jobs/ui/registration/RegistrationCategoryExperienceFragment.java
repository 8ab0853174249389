/*
 * Shows a registration step where the user gives an experience answer for each job category, then
 * sends those answers as a profile update. onCreate fetches the category LiveData and logs
 * analytics, onCreateView binds the required child views, and onViewCreated shows a progress
 * dialog, observes the categories through a RegistrationObserver built with 0 and wires the submit
 * chip. On click, each adapter item becomes one answer map, unset answers can block sending, and
 * with a network the update's LiveData is observed through a RegistrationObserver built with 1.
 * The public view model, utils and adapter fields are read but not assigned here, so they must be
 * set from outside before the callbacks that read them run.
 */
package com.lanletra.jobs.ui.registration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.util.Log;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.models.AnalyticsEvent;

import com.google.android.material.chip.Chip;
import com.lanletra.jobs.R;
import com.lanletra.jobs.data.entities.JobCategory;
import com.lanletra.jobs.ui.viewModel.MetadataViewModel;
import com.lanletra.jobs.ui.viewModel.UserViewModel;
import com.squareup.moshi.Moshi;

import common.AppConfig;
import app.config.NetworkUtils;

import databinding.FragmentRegistrationCategoryExperienceBinding;

import dialog.ProgressDialogFragment;

import extensions.AnalyticsExtensions;
import extensions.CommonExtensions;
import extensions.ViewExtensions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import com.lanletra.jobs.ui.base.BaseFragment;
import registration.CategoryExperienceAdapter;
import registration.RegistrationObserver;

import request.UserUpdateRequest;

import resource.Resource;

public final class RegistrationCategoryExperienceFragment extends BaseFragment {

    /**
     * Set by onCreateView and read in onViewCreated to reach the submit chip.
     */
    public FragmentRegistrationCategoryExperienceBinding binding;
    public MetadataViewModel metadataViewModel;
    public UserViewModel userViewModel;
    /**
     * Holds only the most recently shown progress dialog, so the dialog can still be collected
     * once it is gone; onViewCreated and each online submit replace it.
     */
    public WeakReference<ProgressDialogFragment> progressDialog;
    public Moshi moshi;

    /**
     * Supplies the answers at submit time; if it is still null when the chip is clicked, an empty
     * question list is built.
     */
    public CategoryExperienceAdapter categoryAdapter;
    public static final int DEFAULT_INDEX = 0;

    public ArrayList<JobCategory> categories = new ArrayList<>();

    public NetworkUtils utils;

    /**
     * Created in onCreate and observed in onViewCreated; the null check there keeps a missing
     * value from stopping the rest of the setup.
     */
    public LiveData<Resource<List<JobCategory>>> jobCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested in onCreate, which runs once per fragment instance, so a recreated view
        // observes the same LiveData instead of requesting it again.
        jobCategories = MetadataViewModel.getJobCategories(metadataViewModel, null, false, 3);
        AnalyticsExtensions.trackEvent(this, AnalyticsEvent.REGISTRATION_EXPERIENCE_SELECTION_SHOWN, null, false, 6);
        AnalyticsExtensions.trackScreen(this, "RegistrationCategoryExperienceFragment", "RegistrationCategoryExperienceFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_registration_category_experience, null, false);
        // Holds the ID of the view being looked up at each step, so the exception names the first
        // missing child; for example, if only the heading is absent, it is R.id.heading when the
        // throw is reached.
        int missingId = R.id.buttonSubmit;
        Chip buttonSubmit = (Chip) ViewBindings.findChildViewById(view, R.id.buttonSubmit);
        if (buttonSubmit != null) {
            missingId = R.id.ctaLayout;
            ConstraintLayout ctaLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.ctaLayout);
            if (ctaLayout != null) {
                missingId = R.id.heading;
                TextView heading = (TextView) ViewBindings.findChildViewById(view, R.id.heading);
                if (heading != null) {
                    missingId = R.id.jobRolesExperienceRV;
                    RecyclerView jobRolesExperienceRV = (RecyclerView) ViewBindings.findChildViewById(view, R.id.jobRolesExperienceRV);
                    if (jobRolesExperienceRV != null) {
                        // The root is cast to ConstraintLayout, so the layout's top element must
                        // be one or this throws ClassCastException.
                        binding = new FragmentRegistrationCategoryExperienceBinding((ConstraintLayout) view, buttonSubmit, ctaLayout, heading, jobRolesExperienceRV);
                        return binding.getRoot();
                    }
                }
            }
        }
        // Converts the numeric ID into its resource name, so the message reads as a readable view
        // name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs with every view teardown, including back-stack transitions, so userViewModel must
        // be non-null by then.
        userViewModel.reset();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((Chip) binding.buttonSubmit).setEnabled(false);

        // With no fragment manager the dialog is never shown, but it is still stored in the weak
        // reference below.
        FragmentManager manager = getFragmentManager();
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        if (manager != null) {
            // show can throw IllegalStateException when the fragment's state is already saved; it
            // is logged instead of crashing the screen.
            try {
                progressDialogFragment.show(manager, "ProgressDialogFragment");
            } catch (IllegalStateException exception) {
                String message = Log.getStackTraceString(exception);
                CommonExtensions.logError(message, null, 2);
            }
        }
        this.progressDialog = new WeakReference<>(progressDialogFragment);

        LiveData<Resource<List<JobCategory>>> categoriesData = jobCategories;
        if (categoriesData != null) {
            // Bound to the view lifecycle, so the observer is removed in onDestroyView and added
            // again on the next onViewCreated.
            categoriesData.observe(getViewLifecycleOwner(), new RegistrationObserver(this, 0));
        }

        Chip buttonSubmit = (Chip) binding.buttonSubmit;
        // The lambda returns Unit.INSTANCE because the listener is a Kotlin function type.
        ViewExtensions.setOnSafeClickListener(buttonSubmit, 0, clicked -> {
            // One LinkedHashMap per category keeps the keys in insertion order: category_id,
            // timeline, is_selected.
            ArrayList<Map<String, Object>> questions = new ArrayList<>();
            CategoryExperienceAdapter adapter = categoryAdapter;
            if (adapter != null) {
                Iterable<JobCategory> items = adapter.items;
                if (items != null) {
                    for (JobCategory category : items) {
                        Map<String, Object> question = new LinkedHashMap<>();
                        // Null getter results are stored as they are; for example, a category with
                        // timeline null gives {category_id=7, timeline=null, is_selected=true},
                        // which the check below treats as unanswered.
                        question.put("category_id", category.getId());
                        question.put("timeline", category.getTimeline());
                        question.put("is_selected", category.isSelected());
                        questions.add(question);
                    }
                }
            }
            // The check applies only when the variant is 4 or lower; for higher variants, maps
            // holding nulls are sent unchanged.
            if (AppConfig.INSTANCE.getVariant() <= 4) {
                // Submission is blocked while any category answer is still unset
                boolean hasMissingAnswer = false;
                // The inner break leaves only the value loop, so the flag is tested again here to
                // stop the outer loop at the first null.
                for (Map<String, Object> question : questions) {
                    for (Object value : question.values()) {
                        if (value == null) {
                            hasMissingAnswer = true;
                            break;
                        }
                    }
                    if (hasMissingAnswer) {
                        break;
                    }
                }
                if (hasMissingAnswer) {
                    Context context = getContext();
                    // With no context attached, the click ends quietly without a toast.
                    if (context == null) {
                        return Unit.INSTANCE;
                    }
                    CommonExtensions.showToast(context, R.string.mark_all_answers, 0, 0, 4);
                    return Unit.INSTANCE;
                }
            }
            // The network is checked before any dialog or request, so an offline click only shows
            // the connectivity toast.
            if (utils.isNetworkAvailable()) {
                this.progressDialog = new WeakReference<>(ProgressDialogFragment.showDialog(getFragmentManager()));
                CommonExtensions.logDebug(questions.toString(), null, 2);
                AnalyticsExtensions.trackEvent(this, AnalyticsEvent.REGISTRATION_JOB_ROLES_EXP_SUBMIT, null, false, 6);
                // The update result is observed on the view lifecycle, so a response that arrives
                // after the view is destroyed is not delivered to this observer.
                LiveData data = userViewModel.updateProfile(new UserUpdateRequest(questions));
                LifecycleOwner owner = getViewLifecycleOwner();
                data.observe(owner, new RegistrationObserver(this, 1));
            } else {
                Context context = getContext();
                if (context != null) {
                    // Resolved from a second getContext call; the message is null if that call
                    // returns no context.
                    Context messageContext = getContext();
                    CommonExtensions.showToastMessage(
                            context,
                            messageContext != null ? messageContext.getString(R.string.check_your_internet) : null,
                            0, 0, 6);
                }
            }
            return Unit.INSTANCE;
        }, 1);
    }
}
