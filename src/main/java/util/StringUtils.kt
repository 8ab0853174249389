package util

/** Helpers that the compiled Kotlin of the SDK modules calls for hashing and casts. */
object StringUtils {

    /** A hash of [value] and [extra], as a data class combines its fields: (hash of value + extra) * [factor]. */
    @JvmStatic
    fun combineHash(value: String?, extra: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + extra) * factor

    /** Throws NullPointerException when [value] is null, as a cast to a non-null type does. */
    @JvmStatic
    fun checkInstance(value: Any?) {
        if (value == null) throw NullPointerException("null cannot be cast to non-null type")
    }
}
