package app.support

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** The coroutine scope of [owner]'s lifecycle. */
fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

/** The view under [rootView] with [id], or null when it holds none. */
fun findChildViewById(rootView: View, id: Int): View? =
    androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, id)
