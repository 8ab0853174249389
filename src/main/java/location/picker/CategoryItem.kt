package location.picker

/** The registration list's row: the same model the filter builds. */
typealias CategoryItem = registration.CategoryItemModel
