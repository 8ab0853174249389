package app.util2

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import coil.target.Target

/** The live image that enqueueImageRequest fills. */
typealias ImageLiveData = MutableLiveData<Drawable?>

/**
 * Image request target that posts the loaded drawable into [liveData]. On failure it posts the
 * drawable of [defaultImageResId], or null when none is given.
 */
class AnimationUpdateListener(
    private val defaultImageResId: Int?,
    private val liveData: ImageLiveData,
    private val context: Context
) : Target {

    override fun onSuccess(result: Drawable) {
        liveData.postValue(result)
    }

    override fun onError(error: Drawable?) {
        liveData.postValue(defaultImageResId?.let { ContextCompat.getDrawable(context, it) } ?: error)
    }
}
