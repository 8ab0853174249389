package bindings;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of registration_category_fragment_content, the categories list that the
 * categories screen includes. The handlers read the list as recyclerView, the progress bar as
 * progressBar and the scroll view as scrollView.
 */
public final class RegistrationCategoryFragmentContentBinding {
    public final NestedScrollView rootView;

    public final RecyclerView categoriesRV;

    public final RecyclerView recyclerView;

    public final ContentLoadingProgressBar contentLoadingProgressBar;

    public final ContentLoadingProgressBar progressBar;

    public final NestedScrollView nestedScrollView;

    public final NestedScrollView scrollView;

    public RegistrationCategoryFragmentContentBinding(NestedScrollView rootView, RecyclerView categoriesRV,
            ContentLoadingProgressBar contentLoadingProgressBar, NestedScrollView nestedScrollView) {
        this.rootView = rootView;
        this.categoriesRV = categoriesRV;
        this.recyclerView = categoriesRV;
        this.contentLoadingProgressBar = contentLoadingProgressBar;
        this.progressBar = contentLoadingProgressBar;
        this.nestedScrollView = nestedScrollView;
        this.scrollView = nestedScrollView;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }
}
