/*
 * Builds an SVG fetcher when the MIME type is image/svg+xml or the bytes match an SVG prefix plus
 * a signature near the start, and returns null otherwise.
 */
package app.image.decode

import okio.BufferedSource
import okio.ByteString
import app.image.load.FetchResult
import o3.Options

class SvgDecoderFactory(
    private val checkSvg: Boolean = true,
) : DecoderFactory {

    override fun create(result: FetchResult, options: Options): Fetcher? {
        // The && short-circuits, so the source bytes are read only when the MIME type is not SVG.
        if (result.mimeType != "image/svg+xml" && !result.source.source.isSvg) return null
        return SvgFetcher(result.source, options, checkSvg)
    }

    override fun equals(other: Any?) = other is SvgDecoderFactory && checkSvg == other.checkSvg

    override fun hashCode() = checkSvg.hashCode()

    private val BufferedSource.isSvg: Boolean
        get() = rangeEquals(0, SVG_SIGNATURE_PREFIX) &&
                indexOf(SVG_SIGNATURE, 0, SVG_MAX_SIZE.toLong()) != -1L

    /** Index of [bytes] starting before [toIndex] - its size, or -1 if there is none. */
    private fun BufferedSource.indexOf(bytes: ByteString, fromIndex: Long, toIndex: Long): Long {
        require(bytes.size > 0) { "bytes is empty" }
        val firstByte = bytes[0]
        // A match must start before toIndex minus the pattern size. For example, with 1024 and a
        // 4-byte pattern it must start before 1020.
        val lastIndex = toIndex - bytes.size
        var currentIndex = fromIndex
        while (currentIndex < lastIndex) {
            currentIndex = indexOf(firstByte, currentIndex, lastIndex)
            if (currentIndex == -1L || rangeEquals(currentIndex, bytes)) {
                return currentIndex
            }
            // Stepping past a failed candidate keeps the first-byte search from finding it again.
            currentIndex++
        }
        return -1L
    }

    companion object {
        private const val SVG_MAX_SIZE = 1024
    }
}
