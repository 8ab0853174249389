package app.requestbody

/**
 * The LANGUAGE section of a profile edit: one map per known language, such as
 * {"language_id": 3}.
 */
class LanguageBody(
    var languages: List<Map<String, Any?>>? = null
)
