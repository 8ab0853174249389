/*
 * Supplies a ViewModelProvider.Factory on demand: invoking it resolves the owner Lazy and returns
 * that owner's default factory, or the fragment's own default factory when the owner offers none.
 */
package app.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class DefaultViewModelFactoryProvider(
	@JvmField val fragment: Fragment,
	@JvmField val ownerProvider: Lazy<ViewModelStoreOwner>,
	@JvmField val actionId: Int,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
	fun getDefaultViewModelFactory(): ViewModelProvider.Factory {
		val owner = ownerProvider.value
		return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
			?: fragment.defaultViewModelProviderFactory
	}

	/**
	 * Every actionId gives the same result.
	 */
	override fun invoke(): ViewModelProvider.Factory = when (actionId) {
		else -> {
			getDefaultViewModelFactory()
		}
	}
}
