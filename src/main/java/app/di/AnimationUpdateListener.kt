package app.di

/** The properties of one analytics event, in the order they were put; [capacity] sizes the map. */
class AnimationUpdateListener(capacity: Int) {

    val attributes = LinkedHashMap<String, Any?>(capacity)

    /** Puts [value] under [key]; a later put under the same key replaces it. */
    fun put(value: Any?, key: String): AnimationUpdateListener {
        attributes[key] = value
        return this
    }

    /** [put] under the name the in-app nudges use. */
    fun addAttribute(value: Any?, key: String): AnimationUpdateListener = put(value, key)
}
