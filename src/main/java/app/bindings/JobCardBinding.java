/*
 * Finds a job card's views from its root and keeps them as final fields. bind casts the given view
 * to MaterialCardView and passes it twice to the private constructor, once as the card and once as
 * the tree to search. Every child goes through required, which looks it up by ID and throws
 * NullPointerException naming the missing resource, so no partly filled binding is returned. Each
 * of the four tag holders wraps the views of one tag.
 */
package app.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.lanletra.jobs.R;

/**
 * The home screen's job card (item_apply_job). The tags are bound as their own small bindings:
 * the demand label, the new-job label, the openings and the promoted tag (c is its background
 * layout, d its animation).
 */
public final class JobCardBinding {
    public final MaterialCardView root;
    public final MaterialCardView jobCard;
    public final View animLayout;
    public final TextView companyLocation;
    public final TextView companyName;
    public final TextView jobTitle;
    public final TextView salary;
    public final AppCompatImageView ivArrow;
    public final AppCompatImageView ivTopArrow;
    public final AppCompatImageView ivTopMatch;
    public final JobDemand includeJobDemand;
    public final JobPromoted includeJobPromoted;
    public final NewJobTag includeNewJobTag;
    public final Opening includeOpening;

    public static final class JobDemand {
        public final TextView tvDemandedJob;

        JobDemand(TextView tvDemandedJob) {
            this.tvDemandedJob = tvDemandedJob;
        }
    }

    public static final class JobPromoted {
        public final Object c;
        public final Object d;

        JobPromoted(LinearLayout layout, LottieAnimationView animation) {
            this.c = layout;
            this.d = animation;
        }
    }

    public static final class NewJobTag {
        public final TextView tvNewJob;

        NewJobTag(TextView tvNewJob) {
            this.tvNewJob = tvNewJob;
        }
    }

    public static final class Opening {
        public final TextView tvOpening;

        Opening(TextView tvOpening) {
            this.tvOpening = tvOpening;
        }
    }

    private JobCardBinding(MaterialCardView root, View view) {
        this.root = root;
        // root and jobCard are the same card object.
        this.jobCard = root;
        // Lookups run in field order, so when several IDs are absent the error names the first one
        // reached.
        this.animLayout = required(view, R.id.animLayout);
        this.companyLocation = required(view, R.id.companyLocation);
        this.companyName = required(view, R.id.companyName);
        this.jobTitle = required(view, R.id.jobTitle);
        this.salary = required(view, R.id.salary);
        this.ivArrow = required(view, R.id.ivArrow);
        this.ivTopArrow = required(view, R.id.ivTopArrow);
        this.ivTopMatch = required(view, R.id.ivTopMatch);
        this.includeJobDemand = new JobDemand(required(view, R.id.tvDemandedJob));
        // c and d are typed Object, so readers must cast them back to LinearLayout and
        // LottieAnimationView.
        this.includeJobPromoted = new JobPromoted(required(view, R.id.promotedLayout), required(view, R.id.promotedAnimation));
        this.includeNewJobTag = new NewJobTag(required(view, R.id.tvNewJob));
        this.includeOpening = new Opening(required(view, R.id.tvOpening));
    }

    /** Binds the card; the root must be a MaterialCardView holding every view above. */
    public static JobCardBinding bind(View view) {
        // A root that is not a MaterialCardView fails here with ClassCastException before any
        // child is searched.
        return new JobCardBinding((MaterialCardView) view, view);
    }

    /**
     * T is inferred from the field being assigned; a found view of another class passes this
     * method and fails with ClassCastException at that assignment.
     */
    private static <T extends View> T required(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
