package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activity base, below its Hilt activity bases.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
