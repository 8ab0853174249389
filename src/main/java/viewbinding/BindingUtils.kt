package viewbinding

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

/**
 * The lookups that hand-written bindings make, and the lifecycle scope of an owner for callers
 * that launch from Java-style code.
 */
object BindingUtils {

    /** The first view with this id below rootView's children, or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View?, id: Int): T? =
        ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
