/*
 * Holds lists of key-value maps for categories, skills and other details.
 */
package registration

data class RegistrationData(
    val categories: List<Map<String, Any?>>,
    val skills: List<Map<String?, Any?>>,
    val otherDetails: List<Map<String, Any?>>
)
