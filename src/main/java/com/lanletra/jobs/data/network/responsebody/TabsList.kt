package com.lanletra.jobs.data.network.responsebody

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The learn tab's filter tags, as the feed's answer lists them. */
@Parcelize
data class TabsList(var tabs: List<LearnTabItem>? = null) : Parcelable
