package app.requestbody

/**
 * The BASICS section sent when a new user registers their profile.
 */
data class RegistrationBasicsBody(
    var name: String? = null,
    var gender: String? = null,
    var age: Int? = null,
    var city_id: String? = null,
    var locality_id: String? = null
)
