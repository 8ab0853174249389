package w0

/** What a cursor filter filters for: an adapter whose rows come from a cursor. */
interface c_2
