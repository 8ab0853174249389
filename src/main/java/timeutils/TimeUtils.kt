package timeutils

/** Time conversions. */
object TimeUtils {
    /** Whole seconds of [millis] milliseconds. */
    fun toSeconds(millis: Int): Int = millis / 1000
}
