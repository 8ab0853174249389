package layouts;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The views of the home learn widget's video row (item_seekho_widget): the thumbnail, its shadow
 * and tap overlay, the play animation and the title. The trailing int is not used.
 */
public final class SimilarJobsBinding {
    public final ConstraintLayout root;

    public final View overlay;

    public final View overlayShadow;

    public final LottieAnimationView videoPlayAnimation;

    public final ShapeableImageView videoThumbnail;

    public final AppCompatTextView videoTitle;

    public SimilarJobsBinding(ConstraintLayout root, View overlay, View overlayShadow,
            LottieAnimationView videoPlayAnimation, ShapeableImageView videoThumbnail,
            AppCompatTextView videoTitle, int variant) {
        this.root = root;
        this.overlay = overlay;
        this.overlayShadow = overlayShadow;
        this.videoPlayAnimation = videoPlayAnimation;
        this.videoThumbnail = videoThumbnail;
        this.videoTitle = videoTitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
