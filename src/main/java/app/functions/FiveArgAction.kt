package app.functions

/** An action called with five positional arguments, laid out as the implementing kind reads them. */
interface FiveArgAction {
    fun onAction(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?): Any?
}
