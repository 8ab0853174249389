package jobdetails;

import app.dialog.InjectedTimedFragment;

/**
 * Base for the job details screen. It provides the component, the wrapped context and the one-time
 * lookup of the repository and parser providers (see InjectedTimedFragment); the screen keeps none
 * of them.
 */
public abstract class JobDetailsFragmentBase extends InjectedTimedFragment {
}
