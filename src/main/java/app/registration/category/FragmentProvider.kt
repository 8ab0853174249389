/*
 * Returns the host activity's default ViewModel factory for kind 0 and the fragment itself for any
 * other kind.
 */
package app.registration.category

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentProvider(
    private val kind: Int,
    private val fragment: Fragment,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity().defaultViewModelProviderFactory
        1 -> fragment
        else -> fragment
    }
}
