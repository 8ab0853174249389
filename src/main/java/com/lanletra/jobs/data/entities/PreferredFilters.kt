package com.lanletra.jobs.data.entities

/** The user's preferred filters: the ids of the job categories, which the category editor writes. */
class PreferredFilters(var categories: MutableList<String>? = null)
