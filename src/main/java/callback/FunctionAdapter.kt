package callback

/**
 * A function value that runs [action]; [kind] names the place it serves (3: the invite dialog's
 * dismiss callback).
 */
class FunctionAdapter(val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
