// Stands in for the notification permission activity of MoEngage's push base module (com.moengage.pushbase.internal.activity).
package com.moengage.pushbase.internal.activity

import android.app.Activity

class PermissionActivity : Activity()
