// Stands in for Firebase Authentication's reCAPTCHA activity (com.google.firebase:firebase-auth), which no registry serves.
package com.google.firebase.auth.internal

import android.app.Activity

/** No reCAPTCHA check runs here; the activity only closes itself. */
class RecaptchaActivity : Activity() {
    override fun onResume() {
        super.onResume()
        finish()
    }
}
