package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelUtils {
    /** The view model of [type] that [owner] holds, made on first use. */
    fun <T : ViewModel> get(owner: ViewModelStoreOwner, type: Class<T>): T = ViewModelProvider(owner)[type]
}
