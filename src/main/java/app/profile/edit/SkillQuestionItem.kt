package app.profile.edit

/**
 * A row of the skills sheet's questions: the question-answer row, under the name the skills
 * sheet's actions read it by.
 */
typealias SkillQuestionItem = QuestionAnswerItem
