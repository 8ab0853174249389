package app.profile;

import app.dialog.InjectedTimedFragment;

import com.lanletra.jobs.ui.profile.GeneratedCVFragment;

/**
 * Base for GeneratedCVFragment (see InjectedTimedFragment). The fragment takes nothing from its
 * component but the view-model factory; the cast checks that only that subclass extends it.
 */
public abstract class GeneratedCVFragmentBase extends InjectedTimedFragment {

    @Override
    protected void injectFields(Object component) {
        GeneratedCVFragment generatedCVFragment = (GeneratedCVFragment) this;
    }
}
