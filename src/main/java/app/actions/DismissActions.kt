package app.actions

/** What a dialog runs on dismiss when its host sets nothing: it does nothing. */
object DismissActions {
    @JvmField
    val DEFAULT_DISMISS: (Boolean) -> Unit = {}
}
