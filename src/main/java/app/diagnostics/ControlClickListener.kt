package app.diagnostics

import android.content.Context
import loader.SelectionResult

/**
 * A policy that picks which version of a module to load, given the local and remote versions
 * that [spec] reports for [identifier].
 */
interface ControlClickListener {
    fun resolveStatus(context: Context, identifier: String, spec: FilterSheetFragment): SelectionResult
}
