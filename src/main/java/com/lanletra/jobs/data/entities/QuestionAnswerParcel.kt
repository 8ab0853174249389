package com.lanletra.jobs.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * A job's screening questions as one navigation argument (screeningQuestionsList of the screening
 * screen): the count, then each question.
 */
class QuestionAnswerParcel : ArrayList<QuestionAnswer>(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(size)
        forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<QuestionAnswerParcel> {
        override fun createFromParcel(parcel: Parcel): QuestionAnswerParcel = QuestionAnswerParcel().apply {
            val creator = parcelableCreator<QuestionAnswer>()
            repeat(parcel.readInt()) { add(creator.createFromParcel(parcel)) }
        }

        override fun newArray(size: Int): Array<QuestionAnswerParcel?> = arrayOfNulls(size)
    }
}
