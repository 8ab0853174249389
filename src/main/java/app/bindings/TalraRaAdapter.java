/*
 * Binds a locality card: bind hands the view to the private constructor, which keeps it as root
 * and finds five children by ID through required. required throws NullPointerException naming the
 * absent ID, so a binding is returned only with every view found.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanletra.jobs.R;

/**
 * The binding of a nearby locality's card (item_dashboard_locality_job): its name, job count,
 * distance, picture and the card itself.
 */
public final class TalraRaAdapter {
    public final View root;
    public final MaterialCardView card;
    public final AppCompatImageView imageView1;
    public final AppCompatTextView tvCategoryName;
    public final AppCompatTextView tvJobCounts;
    public final TextView distanceTV;

    private TalraRaAdapter(View root) {
        this.root = root;
        // card is a child found by ID, not the root itself as in JobCardBinding.
        this.card = required(root, R.id.card);
        this.imageView1 = required(root, R.id.imageView1);
        this.tvCategoryName = required(root, R.id.tvCategoryName);
        this.tvJobCounts = required(root, R.id.tvJobCounts);
        this.distanceTV = required(root, R.id.distanceTV);
    }

    public static TalraRaAdapter bind(View view) {
        return new TalraRaAdapter(view);
    }

    /**
     * The generic cast is unchecked; a view of the wrong class fails at the assigning field, not
     * here.
     */
    private static <T extends View> T required(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
