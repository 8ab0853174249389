package app.config

import androidx.lifecycle.MutableLiveData

/**
 * Live data of any value: the recorder's state and elapsed seconds, a bitmap for the home screen,
 * a signal from a silent push.
 */
class RecorderLiveData : MutableLiveData<Any?>()
