package common

import androidx.recyclerview.widget.DiffUtil

/** The base of the lists' item comparisons. */
abstract class BaseItemCallback<T : Any> : DiffUtil.ItemCallback<T>()
