package registration

import app.models.SearchResultItemType
import com.lanletra.jobs.data.entities.JobCategory

/**
 * One row of a category list: a header with [title], or a category (a search result or a row of
 * the full list).
 */
data class CategoryItemModel(
    val type: SearchResultItemType,
    val category: JobCategory?,
    val title: String? = null
) {
    /** The category's id; null for a header. */
    val id: Int?
        get() = category?.id
}
