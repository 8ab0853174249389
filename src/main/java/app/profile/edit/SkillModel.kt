/*
 * Wraps a list of question answers as a profile item; equality and hash code follow the list, so
 * equal elements in the same order make equal models.
 */
package app.profile.edit

class SkillModel( val questionAnswers: List<*>
) : ProfileItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkillModel) return false

        if (questionAnswers != other.questionAnswers) return false

        return true
    }

    override fun hashCode(): Int {
        return questionAnswers.hashCode()
    }

    override fun toString(): String {
        return "SkillModel(questionAnswers=$questionAnswers)"
    }
}
