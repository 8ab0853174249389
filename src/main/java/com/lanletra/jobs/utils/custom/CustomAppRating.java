package com.lanletra.jobs.utils.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The rate-us sheet's stars: whole stars only, read as {@link #getCurrentRating()} (0 before a
 * star is tapped).
 */
public class CustomAppRating extends AppCompatRatingBar {

    public CustomAppRating(Context context) {
        this(context, null);
    }

    public CustomAppRating(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyle);
        setNumStars(5);
        setStepSize(1f);
    }

    /** Lights the stars up to the tapped one: index 0 (the first star) to 4 (the fifth). */
    public void setRating(int starIndex) {
        setRating(starIndex + 1f);
    }

    /** The stars given, 0 to 5. */
    public int getCurrentRating() {
        return Math.round(getRating());
    }
}
