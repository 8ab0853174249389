// Stands in for the video widget of MoEngage's in-app module (com.moengage.inapp.internal.widgets).
package com.moengage.inapp.internal.widgets

import android.content.Context
import android.widget.VideoView

class MoEVideoView(context: Context) : VideoView(context)
