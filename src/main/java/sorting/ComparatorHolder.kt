package sorting

import com.lanletra.jobs.data.entities.JobCategory
import com.lanletra.jobs.data.entities.Keywords
import registration.CategoryItemModel

/**
 * Orders search results by how close they came to the typed text: [kind] 6 keywords, the closest
 * first; 13 category rows, the closest last. Kind 22 orders job roles by their rank, the unranked
 * last.
 */
class ComparatorHolder<T>(private val kind: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int = when (kind) {
        6 -> ((b as Keywords?)?.similarityScore ?: 0.0).compareTo((a as Keywords?)?.similarityScore ?: 0.0)
        22 -> ((a as JobCategory?)?.rank ?: Int.MAX_VALUE).compareTo((b as JobCategory?)?.rank ?: Int.MAX_VALUE)
        else -> ((a as CategoryItemModel).category?.similarityScore ?: 0.0)
            .compareTo((b as CategoryItemModel).category?.similarityScore ?: 0.0)
    }
}
