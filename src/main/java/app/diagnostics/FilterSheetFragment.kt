package app.diagnostics

import android.content.Context

/**
 * The versions of a module that a [ControlClickListener] chooses between: the version on the
 * device, and the remote one ([forceStaging] is passed on to its lookup); 0 means none.
 */
interface FilterSheetFragment {
    fun getLocalVersion(context: Context, identifier: String): Int

    fun getRemoteVersion(context: Context, identifier: String, forceStaging: Boolean): Int
}
