package com.lanletra.jobs.data.network.responsebody

/** The learn tab's filter tags, as the feed's answer lists them. */
data class TabsList(var tabs: List<LearnTabItem>? = null)
