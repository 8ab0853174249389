package jobdetails;

import app.dialog.InjectedTimedFragment;

/**
 * Base for the job details screen. It provides the component, the wrapped context and the
 * view-model factory (see InjectedTimedFragment); the screen takes nothing else from its component.
 */
public abstract class JobDetailsFragmentBase extends InjectedTimedFragment {
}
