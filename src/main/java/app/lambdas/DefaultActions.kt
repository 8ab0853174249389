package app.lambdas

/** What a tap runs when its host sets nothing: it does nothing. */
object DefaultActions {
    @JvmField
    val DEFAULT_ACTION: () -> Unit = {}
}
