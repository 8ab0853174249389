/*
 * Holds the views of one job-feed row and builds them from the rv_job_feed_item layout. The
 * two-argument inflate inflates the layout detached and looks up each required child by id in a
 * fixed order, with one nested null check per lookup. Only when every lookup succeeds does it call
 * the constructor, which copies each view or wrapper into a public final field. A failed lookup
 * falls through to a single NullPointerException that names the missing id. The three-argument
 * inflate reuses that path and can also add the row to its parent.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.common.collect.c0_2;
import com.lanletra.jobs.R;
import com.lanletra.jobs.utils.custom.TextViewDrawable;

import app.di.AnimationUpdateListener;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is public and final and is set once in the constructor, so callers read views
 * straight from the binding and cannot replace one afterwards.
 */
public final class TalraRaItemBinding {
    /**
     * This is the row's top-level view. inflate passes the inflated root both here and as jobRoot,
     * so both fields refer to the same ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final ImageView animLayout;

    public final ImageView audioIV;

    public final LottieAnimationView audioLottie;

    /**
     * This field is typed as a plain View, so inflate applies no cast to audioPlaceholder and only
     * its presence matters.
     */
    public final View audioPlaceholder;

    public final ConstraintLayout callFeedbackNudgeLayout;

    public final Chip chipLearnMore;

    public final TextView companyDistance;

    public final TextView companyLocation;

    public final TextView companyName;

    public final ImageView feedbackClose;

    public final ImageView feedbackTick;

    /**
     * This field is filled from the layout id imageView1, which inflate holds in its local
     * imageView5; inflate's local imageView1 is actually the audioIV view.
     */
    public final ImageView imageView1;

    /**
     * This field does not hold a view. inflate casts the include_job_demand view to TextView and
     * wraps it in a JobTypeDiffCallback, passing that same TextView as both of the first two
     * arguments and 0 as the third.
     */
    public final JobTypeDiffCallback includeJobDemand;

    /**
     * inflate builds this from the include_job_promoted view by calling c0_2.f, and it applies no
     * cast to that view first.
     */
    public final c0_2 includeJobPromoted;

    public final ConstraintLayout includeLcsLayout;

    /**
     * This wraps the include_new_job_tag view, cast to AppCompatTextView, in an
     * AnimationUpdateListener. The listener is built with 2 and that same view passed twice.
     */
    public final AnimationUpdateListener includeNewJobTag;

    /**
     * This is a ResponseViewHolder around the include_opening view, which inflate requires to be
     * an AppCompatTextView.
     */
    public final ResponseViewHolder includeOpening;

    public final ConstraintLayout includeTataMotorLayoutId;

    public final AppCompatImageView ivArrow1;

    public final ImageView ivCross;

    public final ImageView ivLcsCross;

    public final AppCompatTextView jobTitle;

    /**
     * This is the same object as rootView. inflate casts the inflated root itself to
     * ConstraintLayout to fill it, so a layout whose root is another type throws
     * ClassCastException at that point.
     */
    public final ConstraintLayout jobRoot;

    public final MaterialCardView layoutJobCard;

    public final ImageView lcsBanner;

    public final TextView salary;

    /**
     * seenTV is a TextViewDrawable, so the layout's seenTV element must be that class or a
     * subclass for the cast in inflate to pass.
     */
    public final TextViewDrawable seenTV;

    public final TextView srpMessageTV;

    public final TextView textFeedback;

    /**
     * This field comes from the layout id textView1, but inflate holds it in its local textView6;
     * inflate's local textView1 is companyLocation.
     */
    public final TextView textView1;

    /**
     * topMatchAnim and audioLottie are the two LottieAnimationView fields. inflate keeps them
     * apart only by lookup order, using lottieAnimationView for audioLottie and
     * lottieAnimationView1 for this field.
     */
    public final LottieAnimationView topMatchAnim;

    public final ImageView topMatchStarTV;

    public final ImageView tvVerified;

    /**
     * Stores each of the 34 arguments in the field of the same name, with no checks, so a null or
     * wrong view is kept as given. Arguments are positional and many neighbours share a type.
     * Swapping two of them, say companyLocation and companyName, compiles but binds the wrong
     * views. inflate in this file passes them in exactly this order.
     */
    public TalraRaItemBinding(ConstraintLayout rootView, ImageView animLayout, ImageView audioIV,
            LottieAnimationView audioLottie, View audioPlaceholder,
            ConstraintLayout callFeedbackNudgeLayout, Chip chipLearnMore, TextView companyDistance,
            TextView companyLocation, TextView companyName, ImageView feedbackClose,
            ImageView feedbackTick, ImageView imageView1, JobTypeDiffCallback includeJobDemand,
            c0_2 includeJobPromoted, ConstraintLayout includeLcsLayout,
            AnimationUpdateListener includeNewJobTag, ResponseViewHolder includeOpening,
            ConstraintLayout includeTataMotorLayoutId, AppCompatImageView ivArrow1,
            ImageView ivCross, ImageView ivLcsCross, AppCompatTextView jobTitle,
            ConstraintLayout jobRoot, MaterialCardView layoutJobCard, ImageView lcsBanner,
            TextView salary, TextViewDrawable seenTV, TextView srpMessageTV,
            TextView textFeedback, TextView textView1,
            LottieAnimationView topMatchAnim, ImageView topMatchStarTV, ImageView tvVerified) {
        this.rootView = rootView;
        this.animLayout = animLayout;
        this.audioIV = audioIV;
        this.audioLottie = audioLottie;
        this.audioPlaceholder = audioPlaceholder;
        this.callFeedbackNudgeLayout = callFeedbackNudgeLayout;
        this.chipLearnMore = chipLearnMore;
        this.companyDistance = companyDistance;
        this.companyLocation = companyLocation;
        this.companyName = companyName;
        this.feedbackClose = feedbackClose;
        this.feedbackTick = feedbackTick;
        this.imageView1 = imageView1;
        this.includeJobDemand = includeJobDemand;
        this.includeJobPromoted = includeJobPromoted;
        this.includeLcsLayout = includeLcsLayout;
        this.includeNewJobTag = includeNewJobTag;
        this.includeOpening = includeOpening;
        this.includeTataMotorLayoutId = includeTataMotorLayoutId;
        this.ivArrow1 = ivArrow1;
        this.ivCross = ivCross;
        this.ivLcsCross = ivLcsCross;
        this.jobTitle = jobTitle;
        this.jobRoot = jobRoot;
        this.layoutJobCard = layoutJobCard;
        this.lcsBanner = lcsBanner;
        this.salary = salary;
        this.seenTV = seenTV;
        this.srpMessageTV = srpMessageTV;
        this.textFeedback = textFeedback;
        this.textView1 = textView1;
        this.topMatchAnim = topMatchAnim;
        this.topMatchStarTV = topMatchStarTV;
        this.tvVerified = tvVerified;
    }

    /**
     * Precondition: the layout must contain every id looked up below, each with a compatible view
     * type. The method returns a binding only when all lookups succeed and throws otherwise, so
     * callers never receive a partly filled binding.
     */
    public static TalraRaItemBinding inflate(LayoutInflater inflater, ViewGroup root) {
        // attachToRoot is false, so root only supplies layout parameters for the new view and the
        // row is not added to it. root may be null, in which case the layout root's own layout
        // parameters are not applied.
        View view = inflater.inflate(R.layout.rv_job_feed_item, root, false);
        // i always holds the id of the lookup in progress, because each step sets it just before
        // searching. When a check fails, i therefore names that view. Starting i at animLayout
        // covers the case where the very first lookup fails.
        int i = R.id.animLayout;
        // Each cast runs before its null check. Casting null is allowed in Java, so a missing view
        // reaches the null check. A present view of the wrong class instead throws
        // ClassCastException, not the missing-view error.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.animLayout);

        // The checks nest in lookup order, so the first missing view ends the search. For example,
        // if animLayout exists but audioIV does not, the audioLottie and later lookups never run.
        // Only audioIV is then reported, even when later views are missing too.
        if (imageView != null) {
            i = R.id.audioIV;
            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(view, R.id.audioIV);

            if (imageView1 != null) {
                i = R.id.audioLottie;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.audioLottie);

                if (lottieAnimationView != null) {
                    i = R.id.audioPlaceholder;
                    View placeholderView = ViewBindings.findChildViewById(view, R.id.audioPlaceholder);

                    if (placeholderView != null) {
                        i = R.id.break_line;
                        // break_line must exist but is not passed to the constructor, so the
                        // binding has no field for it. Removing it from the layout still makes
                        // inflate throw.
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.break_line);

                        if (linearLayout != null) {
                            i = R.id.callFeedbackNudgeLayout;
                            ConstraintLayout feedbackNudgeLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.callFeedbackNudgeLayout);

                            if (feedbackNudgeLayout != null) {
                                i = R.id.chipLearnMore;
                                Chip chip = (Chip) ViewBindings.findChildViewById(view, R.id.chipLearnMore);

                                if (chip != null) {
                                    i = R.id.companyDistance;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.companyDistance);

                                    if (textView != null) {
                                        i = R.id.companyLocation;
                                        TextView textView1 = (TextView) ViewBindings.findChildViewById(view, R.id.companyLocation);

                                        if (textView1 != null) {
                                            i = R.id.companyName;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.companyName);

                                            if (textView2 != null) {
                                                i = R.id.feedbackClose;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.feedbackClose);

                                                if (imageView2 != null) {
                                                    i = R.id.feedbackTick;
                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.feedbackTick);

                                                    if (imageView3 != null) {
                                                        i = R.id.im_partnership;
                                                        // Like break_line, im_partnership is checked only
                                                        // for presence. The local imageView4 never reaches
                                                        // the constructor, and the next local, imageView5,
                                                        // becomes the imageView1 field.
                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.im_partnership);

                                                        if (imageView4 != null) {
                                                            i = R.id.imageView1;
                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView1);

                                                            if (imageView5 != null) {
                                                                i = R.id.include_job_demand;
                                                                View jobDemandView = ViewBindings.findChildViewById(view, R.id.include_job_demand);

                                                                if (jobDemandView != null) {
                                                                    // The view found by include_job_demand is cast
                                                                    // straight to TextView, so a different view type at
                                                                    // that id throws ClassCastException.
                                                                    TextView demandTextView = (TextView) jobDemandView;
                                                                    JobTypeDiffCallback includeJobDemand = new JobTypeDiffCallback(demandTextView, demandTextView, 0);
                                                                    i = R.id.include_job_promoted;
                                                                    View jobPromotedView = ViewBindings.findChildViewById(view, R.id.include_job_promoted);

                                                                    if (jobPromotedView != null) {
                                                                        // Unlike the neighbouring includes, this view is
                                                                        // handed to c0_2.f without a cast, and the returned
                                                                        // c0_2 object is what gets stored.
                                                                        c0_2 includeJobPromoted = c0_2.f(jobPromotedView);
                                                                        i = R.id.include_lcs_layout_id;
                                                                        ConstraintLayout lcsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.include_lcs_layout_id);

                                                                        if (lcsLayout != null) {
                                                                            i = R.id.include_new_job_tag;
                                                                            View newJobTagView = ViewBindings.findChildViewById(view, R.id.include_new_job_tag);

                                                                            if (newJobTagView != null) {
                                                                                AppCompatTextView newJobTagTextView = (AppCompatTextView) newJobTagView;
                                                                                AnimationUpdateListener includeNewJobTag = new AnimationUpdateListener(2, newJobTagTextView, newJobTagTextView);
                                                                                i = R.id.include_opening;
                                                                                View openingView = ViewBindings.findChildViewById(view, R.id.include_opening);

                                                                                if (openingView != null) {
                                                                                    AppCompatTextView openingTextView = (AppCompatTextView) openingView;
                                                                                    ResponseViewHolder includeOpening = new ResponseViewHolder(openingTextView);
                                                                                    i = R.id.include_tata_motor_layout_id;
                                                                                    ConstraintLayout tataMotorLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.include_tata_motor_layout_id);

                                                                                    if (tataMotorLayout != null) {
                                                                                        i = R.id.ivArrow;
                                                                                        // Only checked for presence, not kept in the binding.
                                                                                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivArrow);

                                                                                        if (appCompatImageView != null) {
                                                                                            i = R.id.ivArrow1;
                                                                                            AppCompatImageView appCompatImageView1 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivArrow1);

                                                                                            if (appCompatImageView1 != null) {
                                                                                                i = R.id.ivCross;
                                                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCross);

                                                                                                if (imageView6 != null) {
                                                                                                    i = R.id.ivLcsCross;
                                                                                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLcsCross);

                                                                                                    if (imageView7 != null) {
                                                                                                        i = R.id.jobTitle;
                                                                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.jobTitle);

                                                                                                        if (appCompatTextView != null) {
                                                                                                            // jobRoot is not a lookup; it is the inflated root
                                                                                                            // itself, so it needs no null check and does not
                                                                                                            // change i. It sits between the jobTitle and
                                                                                                            // layoutJobCard checks but does not depend on either
                                                                                                            // of them.
                                                                                                            ConstraintLayout jobRoot = (ConstraintLayout) view;
                                                                                                            i = R.id.layoutJobCard;
                                                                                                            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.layoutJobCard);

                                                                                                            if (materialCardView != null) {
                                                                                                                i = R.id.lcsBanner;
                                                                                                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.lcsBanner);

                                                                                                                if (imageView8 != null) {
                                                                                                                    i = R.id.llTag;
                                                                                                                    // Like break_line and im_partnership, llTag must be
                                                                                                                    // present but is not kept.
                                                                                                                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.llTag);

                                                                                                                    if (horizontalScrollView != null) {
                                                                                                                        i = R.id.salary;
                                                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.salary);

                                                                                                                        if (textView3 != null) {
                                                                                                                            i = R.id.seenTV;
                                                                                                                            TextViewDrawable textViewDrawable = (TextViewDrawable) ViewBindings.findChildViewById(view, R.id.seenTV);

                                                                                                                            if (textViewDrawable != null) {
                                                                                                                                i = R.id.srpMessageTV;
                                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.srpMessageTV);

                                                                                                                                if (textView4 != null) {
                                                                                                                                    i = R.id.textFeedback;
                                                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.textFeedback);

                                                                                                                                    if (textView5 != null) {
                                                                                                                                        i = R.id.textView1;
                                                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.textView1);

                                                                                                                                        if (textView6 != null) {
                                                                                                                                            i = R.id.topMatchAnim;
                                                                                                                                            LottieAnimationView lottieAnimationView1 = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.topMatchAnim);

                                                                                                                                            if (lottieAnimationView1 != null) {
                                                                                                                                                i = R.id.topMatchStarTV;
                                                                                                                                                ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, R.id.topMatchStarTV);

                                                                                                                                                if (imageView9 != null) {
                                                                                                                                                    i = R.id.tvVerified;
                                                                                                                                                    ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, R.id.tvVerified);

                                                                                                                                                    if (imageView10 != null) {
                                                                                                                                                        // This line is reached only when every lookup
                                                                                                                                                        // succeeded. jobRoot fills both the rootView and
                                                                                                                                                        // jobRoot parameters. appCompatImageView1, not the
                                                                                                                                                        // presence-only appCompatImageView, becomes
                                                                                                                                                        // ivArrow1. The other locals map by position; for
                                                                                                                                                        // example, textView3 becomes salary and textView6
                                                                                                                                                        // becomes the textView1 field.
                                                                                                                                                        return new TalraRaItemBinding(jobRoot, imageView, imageView1, lottieAnimationView, placeholderView, feedbackNudgeLayout, chip, textView, textView1, textView2, imageView2, imageView3,
                                                                                                                                                                imageView5, includeJobDemand, includeJobPromoted, lcsLayout, includeNewJobTag, includeOpening, tataMotorLayout, appCompatImageView1,
                                                                                                                                                                imageView6, imageView7, appCompatTextView, jobRoot, materialCardView, imageView8, textView3, textViewDrawable, textView4, textView5, textView6,
                                                                                                                                                                lottieAnimationView1, imageView9, imageView10);
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This line is reached from any failed null check, since each failing if simply drops out
        // of the nest. getResourceName turns the int in i into a name of the form
        // package:id/entry, so a missing break_line is reported by its entry name rather than a
        // bare number.
        String missingId = view.getResources().getResourceName(i);
        // The method throws rather than returning null, so the caller fails inside inflate. The
        // message is Missing required view with ID: followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same object as jobRoot. In the three-argument inflate, this is the view that
     * gets added to root.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // The results adapter's call: the row is never attached here, the list attaches it.
    public static TalraRaItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        // This delegates to the two-argument inflate, which never attaches, so every lookup and
        // any NullPointerException happen before addView could run.
        TalraRaItemBinding binding = inflate(inflater, root);
        // When attachToParent is true, root must be non-null, because addView is then called on
        // it. When it is false, root may be null and is used only for layout parameters.
        if (attachToParent) {
            // addView places binding.rootView after root's existing children. A view that already
            // has a parent cannot be added, and here the row was just inflated without a parent.
            root.addView(binding.rootView);
        }
        // The same binding is returned whether or not the row was attached.
        return binding;
    }
}
