/*
 * Identifies a work experience entry to remove by its id and category id, and compares and hashes
 * on both.
 */
package app.requestbody

/**
 * The properties are private, so Kotlin code outside this class cannot read them; they show only
 * through equals, hashCode and toString.
 */
class RemoveWorkExperienceBody(private var work_experience_id: Int?, private var category_id: Int?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoveWorkExperienceBody) return false

        if (work_experience_id != other.work_experience_id) return false
        if (category_id != other.category_id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = work_experience_id?.hashCode() ?: 0
        result = 31 * result + (category_id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoveWorkExperienceBody(work_experience_id=$work_experience_id, category_id=$category_id)"
    }


}
