package loader

import com.google.android.gms.dynamite.DynamiteModule

/**
 * The outcome of a module version policy: Play services' own result, which holds the local and
 * remote versions and the selection (0 none, 1 remote, -1 local).
 */
typealias SelectionResult = DynamiteModule.VersionPolicy.SelectionResult
