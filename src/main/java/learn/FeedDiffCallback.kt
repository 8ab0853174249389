/*
 * Tells a list differ whether two entries are the same item and whether their shown content
 * matches, using rules picked by the constructor's kind code. Each branch casts both entries to
 * the type for that code, so a list whose elements do not fit kind throws ClassCastException on
 * the first comparison. For question answers, areItemsTheSame compares whole objects through
 * sameAnswer, and areContentsTheSame compares ids through sameAnswerId. The differ asks about
 * content only for pairs it has already accepted as the same item.
 */
package learn

import com.lanletra.jobs.data.entities.FilterItem
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.lanletra.jobs.data.entities.UserContactItem
import com.lanletra.jobs.data.network.responsebody.FFJob
import com.lanletra.jobs.data.network.responsebody.LearnFeedItem
import common.BaseItemCallback
import app.talrara.ListItem
import app.models.SearchResultItemType
import location.picker.CategoryItem

/**
 * Compares list items of the type chosen by [kind]: 0 learn feed items, 1 contacts, 2 jobs,
 * 3 filters, 4 list items, 6 categories, 5 and any other value question answers.
 */
class FeedDiffCallback<T : Any>(val kind: Int) :
    BaseItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            // A contact is the same entry only when both phone number and name match, so a renamed
            // contact is removed and inserted rather than updated in place.
            1 -> {
                oldItem as UserContactItem
                newItem as UserContactItem
                (oldItem.phoneNumber == newItem.phoneNumber &&
                        oldItem.name == newItem.name)
            }
            // Filters never match, so every filter row counts as new and is rebound on each
            // submitted list.
            3 -> {
                oldItem as FilterItem
                newItem as FilterItem
                false
            }
            // Categories are the same item only when they are equal as whole objects.
            6 -> {
                oldItem as CategoryItem
                newItem as CategoryItem
                (oldItem == newItem)
            }
            // List items never match, so each list item is treated as a new entry every time.
            4 -> {
                oldItem as ListItem
                newItem as ListItem
                false
            }
            // A job is the same item only when id, title and company all match, so a changed title
            // makes it a different job.
            2 -> {
                oldItem as FFJob
                newItem as FFJob
                (oldItem.id == newItem.id &&
                        oldItem.title == newItem.title &&
                        oldItem.company == newItem.company)
            }
            // Learn feed entries count as the same item only when they are fully equal.
            0 -> {
                oldItem as LearnFeedItem
                newItem as LearnFeedItem
                oldItem == newItem
            }
            // Kind 5 and any other unlisted kind both compare question answers.
            5 -> {
                sameAnswer(oldItem as QuestionAnswer, newItem as QuestionAnswer)
            }
            else -> {
                sameAnswer(oldItem as QuestionAnswer, newItem as QuestionAnswer)
            }
        }
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            1 -> {
                oldItem as UserContactItem
                newItem as UserContactItem
                (oldItem.phoneNumber == newItem.phoneNumber &&
                        oldItem.name == newItem.name)
            }
            3 -> {
                oldItem as FilterItem
                newItem as FilterItem
                false
            }
            6 -> {
                oldItem as CategoryItem
                newItem as CategoryItem
                // Only header categories can be unchanged in content, and only by id; every other
                // category type reports changed content and is always rebound. Example: two
                // headers with id 7 count as unchanged even if other fields differ.
                val result = when (newItem.type) {
                    SearchResultItemType.TYPE_HEADER -> {
                        oldItem.id == newItem.id
                    }
                    else -> {
                        false
                    }
                }
                result
            }
            4 -> {
                oldItem as ListItem
                newItem as ListItem
                false
            }
            // Job content matches only when the two jobs are fully equal.
            2 -> {
                oldItem as FFJob
                newItem as FFJob
                (oldItem == newItem)
            }
            0 -> {
                oldItem as LearnFeedItem
                newItem as LearnFeedItem
                // Content is compared by contentId alone.
                oldItem.contentId == newItem.contentId
            }
            5 -> {
                sameAnswerId(oldItem as QuestionAnswer, newItem as QuestionAnswer)
            }
            else -> {
                sameAnswerId(oldItem as QuestionAnswer, newItem as QuestionAnswer)
            }
        }
    }

    /**
     * Compares two answers by equality; kind 5 and every other kind take the same path.
     */
    fun sameAnswer(oldItem: QuestionAnswer, newItem: QuestionAnswer): Boolean {
        return when (kind) {
            5 -> {
                (oldItem == newItem)
            }
            else -> {
                (oldItem == newItem)
            }
        }
    }

    /**
     * Compares two answers by id alone, so answers sharing an id count as unchanged even when
     * their other fields differ.
     */
    fun sameAnswerId(oldItem: QuestionAnswer, newItem: QuestionAnswer): Boolean {
        return when (kind) {
            5 -> {
                (oldItem.id == newItem.id)
            }
            else -> {
                (oldItem.id == newItem.id)
            }
        }
    }
}
