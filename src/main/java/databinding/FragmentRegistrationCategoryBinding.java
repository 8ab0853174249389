/*
 * Keeps the views handed to its constructor in final public fields and returns the root from
 * getRoot. It looks nothing up and changes no view. Three arguments each fill two fields, so a
 * handler that reads either name of a pair reaches the same view object.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import bindings.RegistrationCategoryFragmentContentBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.lanletra.jobs.utils.custom.RegistrationAutoCompleteTextView;
import com.lanletra.jobs.utils.custom.TextViewShape;

/**
 * Holds the views of registration_category_fragment_a. RegistrationCategoryAFragment looks the
 * views up itself and passes them in. Its handlers in app/registration/category read some of them
 * under other names: appBar is appBarLayout, doneButton is buttonNext, searchBox is
 * searchJobRolesET and listLayout is the included content.
 */
public final class FragmentRegistrationCategoryBinding {
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final AppBarLayout appBar;

    public final TextViewShape buttonNext;

    public final TextViewShape doneButton;

    public final CoordinatorLayout coordinatorLayout;

    public final TextView heading;

    public final RegistrationCategoryFragmentContentBinding content;

    public final RegistrationCategoryFragmentContentBinding listLayout;

    public final TextView infoTV;

    public final RegistrationAutoCompleteTextView searchJobRolesET;

    public final RegistrationAutoCompleteTextView searchBox;

    public final Chip seeMoreChip;

    /**
     * No argument is checked: a null view is stored as given, and where a view has two fields,
     * both become null.
     */
    public FragmentRegistrationCategoryBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
            TextViewShape buttonNext, CoordinatorLayout coordinatorLayout, TextView heading,
            RegistrationCategoryFragmentContentBinding content, TextView infoTV,
            RegistrationAutoCompleteTextView searchJobRolesET, Chip seeMoreChip) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        // appBar must stay assigned from the same parameter as appBarLayout. Giving it its own
        // view would split the handlers that read the two names.
        this.appBar = appBarLayout;
        this.buttonNext = buttonNext;
        this.doneButton = buttonNext;
        this.coordinatorLayout = coordinatorLayout;
        this.heading = heading;
        this.content = content;
        this.listLayout = content;
        this.infoTV = infoTV;
        this.searchJobRolesET = searchJobRolesET;
        this.searchBox = searchJobRolesET;
        this.seeMoreChip = seeMoreChip;
    }

    /**
     * Returns the view passed as rootView. coordinatorLayout is a separate field, and this does
     * not return it.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
