package com.lanletra.jobs.data.entities

/**
 * The kinds of a [QuestionAnswer]'s type that the other-details list treats apart: an asset
 * question's answers are not sent with the other answers.
 */
object AnswerType {
    const val Asset = "ASSET"
}
