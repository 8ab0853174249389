package com.lanletra.jobs.ui.v4.home

import android.annotation.SuppressLint
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.BaseModel

/**
 * The home list's rows. A submitted list is compared with the shown one off the main thread and
 * [adapter] hears only the rows that changed; items gives the shown rows.
 */
class HomeItemList(adapter: RecyclerView.Adapter<*>) {

    private val differ = AsyncListDiffer(adapter, ModelDiff)

    val items: List<BaseModel>
        get() = differ.currentList

    /** Shows [list]; [onDone] runs once the adapter has it. */
    fun submit(list: List<BaseModel>, onDone: () -> Unit) {
        differ.submitList(list) { onDone() }
    }

    private object ModelDiff : DiffUtil.ItemCallback<BaseModel>() {
        override fun areItemsTheSame(oldItem: BaseModel, newItem: BaseModel): Boolean =
            oldItem.javaClass == newItem.javaClass

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: BaseModel, newItem: BaseModel): Boolean = oldItem == newItem
    }
}
