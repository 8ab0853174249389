package app.profile;

import app.dialog.InjectedTimedFragment;

import com.lanletra.jobs.ui.profile.PDFandDocFragment;

/**
 * Base for PDFandDocFragment (see InjectedTimedFragment). The fragment takes nothing from its
 * component but the view-model factory; the cast checks that only that subclass extends it.
 */
public abstract class PDFandDocFragmentBase extends InjectedTimedFragment {

    @Override
    protected void injectFields(Object component) {
        PDFandDocFragment pDFandDocFragment = (PDFandDocFragment) this;
    }
}
