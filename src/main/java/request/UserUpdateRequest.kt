package request

/** A profile update of the registration experience step: each job role's answered timeline. */
class UserUpdateRequest @JvmOverloads constructor(
    val categoriesExperience: List<Map<String, Any?>>? = null,
    /** The registration categories step's picks, each as {category_id, timeline}. */
    val categories: List<Map<String, Any?>>? = null
)
