package hc

import app.config.Callback

/**
 * The "no" answer of a confirm sheet that has nothing to undo: the sheet dismisses itself, so the
 * answer is only taken.
 */
class b_2 : Callback {
    override fun onResult(result: Any?) {
    }
}
