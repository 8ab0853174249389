/*
 * Rebuilds a TAMOQuestionAnswerResponse from a parcel. The reads must come in the same order the
 * parcel was written, or every later value is taken from the wrong bytes.
 */
package com.lanletra.jobs.data.network.responsebody

import android.os.Parcel
import android.os.Parcelable
import com.lanletra.jobs.data.entities.QuestionAnswer
import kotlinx.parcelize.parcelableCreator

/**
 * The Parcelable creator of TAMOQuestionAnswerResponse: a presence int, then the count, then each
 * question written inline.
 */
class ApplyDirections : Parcelable.Creator<TAMOQuestionAnswerResponse> {
    override fun createFromParcel(parcel: Parcel): TAMOQuestionAnswerResponse {
        // A zero presence int gives a null list, not an empty one. Otherwise the next int is the
        // count: 1 followed by 2 reads two inline questions.
        val questionAnswers = if (parcel.readInt() == 0) {
            null
        } else {
            val creator = parcelableCreator<QuestionAnswer>()
            List(parcel.readInt()) { creator.createFromParcel(parcel) }
        }
        return TAMOQuestionAnswerResponse(questionAnswers)
    }

    override fun newArray(size: Int): Array<TAMOQuestionAnswerResponse?> = arrayOfNulls(size)
}
