package app.util2

/** Reported (not thrown) when a screen cannot build one of its views, named in the message. */
class ViewException(message: String) : Exception(message)
