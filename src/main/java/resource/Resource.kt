package resource

/** A loaded value for a screen: [data] on success, [message] on an error. */
class Resource<out T>(val data: T?, val message: String? = null)
