package parser

/**
 * Reads numbers that arrive as text (push extras, deep-link parameters).
 */
object NumberParser {
    /**
     * The decimal integer [text] holds, or null when it holds none: "701" gives 701, " 701", "7.0"
     * and "null" give null.
     */
    @JvmStatic
    fun parseInt(text: String?): Int? = text?.toIntOrNull()
}
