package app.common

/** A stable name for what [url] points at: the same url always gives the same number. */
fun hash(url: String): Long {
    var h = 1125899906842597L
    for (c in url) h = 31 * h + c.code
    return h
}
