package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activity base, below its Hilt activity bases.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyActivityTransition();
    }

    /**
     * The window animation of the screen as it opens; none unless a screen sets its own.
     */
    public void applyActivityTransition() {
    }
}
