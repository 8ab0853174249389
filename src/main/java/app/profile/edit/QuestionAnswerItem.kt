/*
 * Pairs a question item type with an optional question-answer entry.
 */
package app.profile.edit

import app.models.QuestionItemType
import com.lanletra.jobs.data.entities.QuestionAnswer

class QuestionAnswerItem( val itemType: QuestionItemType,  val questionAnswer: QuestionAnswer?
)
