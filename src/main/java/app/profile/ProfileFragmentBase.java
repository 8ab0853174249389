package app.profile;

import app.config.NetworkUtils;
import app.di.ActivityComponentImpl;
import app.dialog.InjectedTimedFragment;

import com.lanletra.jobs.ui.profile.ProfileFragment;

/**
 * Base for ProfileFragment (see InjectedTimedFragment). injectFields casts this to ProfileFragment,
 * so only that subclass may extend it.
 */
public abstract class ProfileFragmentBase extends InjectedTimedFragment {

    /**
     * Runs once, on the first attach: networkUtils comes from the application component.
     */
    @Override
    protected void injectFields(Object component) {
        ProfileFragment profileFragment = (ProfileFragment) this;
        profileFragment.networkUtils = (NetworkUtils) ((ActivityComponentImpl) component).singletonComponent.preferencesProvider.get();
    }
}
