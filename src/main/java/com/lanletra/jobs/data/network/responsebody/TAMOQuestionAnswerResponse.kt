/*
 * Moshi parses the question list from the "questions" key, and the class writes that list to a
 * Parcel by hand.
 */
package com.lanletra.jobs.data.network.responsebody

import android.os.Parcel
import android.os.Parcelable
import com.lanletra.jobs.data.entities.QuestionAnswer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TAMOQuestionAnswerResponse(
    @Json(name = "questions") var questionAnswers : List<QuestionAnswer>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int){
        // Copying the var property into a local value lets the compiler smart-cast it to non-null
        // below.
        val questionAnswers = this.questionAnswers
        if (questionAnswers == null) {
            // Writing 0 for null, where a list writes 1 and then its size, lets a reader tell a
            // null list from an empty one.
            out.writeInt(0)
        } else {
            // Presence flag, then the size, then each entry
            out.writeInt(1)
            out.writeInt(questionAnswers.size)
            for (questionAnswer in questionAnswers) {
                questionAnswer.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        /**
         * Android reads this static field when it rebuilds instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TAMOQuestionAnswerResponse> = ApplyDirections()
    }
}
