package refs

/** A value that lambdas share and may replace. */
class ValueRef<T>(var value: T? = null)
