package com.lanletra.jobs.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The view models that a screen shares with its activity. */
object ViewModelUtils {
    fun <T : ViewModel> getViewModel(activity: FragmentActivity, type: Class<T>): T =
        ViewModelProvider(activity)[type]
}
