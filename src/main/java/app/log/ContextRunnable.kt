/*
 * Runs one of two dispatcher paths: kind 0 prepares and then finishes with the context, and any
 * other kind reports with the SyncFlags value.
 */
package app.log

import android.content.Context
import app.sync.SyncFlags as PermissionUtils

class ContextRunnable(
    private val owner: LogDispatcher,
    private val context: Context,
    private val kind: Int
) : Runnable {

    override fun run() {
        if (kind == 0) {
            owner.prepare(context)
            owner.finish(context)
        } else {
            owner.report(context, PermissionUtils.dynamiteInitDone)
        }
    }
}
