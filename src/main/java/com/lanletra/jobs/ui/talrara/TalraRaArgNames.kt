package com.lanletra.jobs.ui.talrara

import app.talrara.TalraRaFragmentArgs
import com.lanletra.jobs.data.entities.ContextualFilterItem
import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.FilterTitleArrayItems
import com.lanletra.jobs.data.entities.dashboard.JobType

// The search results read their arguments under the names of the screen's own version; these are
// the arguments that TalraRaFragmentArgs holds under its keys.

/** The analytics bundle of the page before (bundleFromPreviousPage). */
val TalraRaFragmentArgs.extraBundle get() = bundleFromPreviousPage

/** The kind of results (talraRaType): NEW_SEARCH, NEAR_BY, BY_LOCALITY, ... */
val TalraRaFragmentArgs.srpType get() = talraRaType

/** The page's own search params as JSON (extraData). */
val TalraRaFragmentArgs.params get() = extraData

val TalraRaFragmentArgs.categoryId: Int get() = jobCategoryId

val TalraRaFragmentArgs.city get() = cityId

/** The keyword the results were opened for. */
val TalraRaFragmentArgs.searchTag get() = keyword

val TalraRaFragmentArgs.titleFilters get() = titleFilterJSON

val TalraRaFragmentArgs.filters: List<FilterItem>? get() = filterJSON?.items

val TalraRaFragmentArgs.pageIndex: Int get() = scrollPosition

val JobType.contextualFilters: List<ContextualFilterItem?>? get() = contextualFilter

fun FilterTitleArrayItems?.isNullOrEmpty(): Boolean = this == null || items.isEmpty()
