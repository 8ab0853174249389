package app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.config.AppPreferences;

/**
 * The app's activity base, below its Hilt activity bases.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Shows the screen in the app language that the user chose (AppPreferences' app_language), so
     * that its texts come from that language's resources where the app holds them.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(AppPreferences.INSTANCE.getAppLanguage()));
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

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
