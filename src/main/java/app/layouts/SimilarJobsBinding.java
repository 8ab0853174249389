/*
 * Builds a registration category row from its layout and hands out its views: inflate looks up the
 * picture, name and check box by id once, and callers then read them through the fields.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanletra.jobs.R;

/**
 * A job role row of the registration's category list (item_registration_category): its picture,
 * name and check box.
 */
public final class SimilarJobsBinding {
    public final View root;

    public final ImageView jobCatImage;

    public final TextView jobCatTitle;

    public final CheckBox checkBox;

    public SimilarJobsBinding(View root, ImageView jobCatImage, TextView jobCatTitle, CheckBox checkBox) {
        this.root = root;
        this.jobCatImage = jobCatImage;
        this.jobCatTitle = jobCatTitle;
        this.checkBox = checkBox;
    }

    public View getRoot() {
        return root;
    }

    public static SimilarJobsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves attaching the row to the caller; the parent only supplies its
        // layout parameters.
        View root = inflater.inflate(R.layout.item_registration_category, parent, false);
        // A view id missing from the layout would leave its field null.
        return new SimilarJobsBinding(root, root.findViewById(R.id.jobCatImage),
                root.findViewById(R.id.jobCatTitle), root.findViewById(R.id.checkBox));
    }
}
