package request

/** A profile update of the registration experience step: each job role's answered timeline. */
class UserUpdateRequest(val categoriesExperience: List<Map<String, Any?>>)
