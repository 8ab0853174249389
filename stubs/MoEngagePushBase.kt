// Stands in for the activities and listener of MoEngage's push base module (com.moengage.pushbase).
package com.moengage.pushbase.activities

import android.app.Activity

/** Opens the launch intent that a push carries, if any, and closes. */
class PushTracker : Activity() {
    override fun onResume() {
        super.onResume()
        val launch = packageManager.getLaunchIntentForPackage(packageName)
        if (launch != null) startActivity(launch)
        finish()
    }
}
