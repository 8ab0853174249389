/*
 * Supplies a base implementation whose open methods return pass-through, empty or no-op defaults
 * for subclasses to override, plus static helpers. The companion resolves a NavController for a
 * fragment, lazily creates one shared g2_2, binds an argument array onto a statement with
 * one-based indexes, and parses dotted version strings. The overrides of the l_2 and
 * CompatListener callbacks are final and empty, so no subclass can react to those calls. Apart
 * from the mutable instance field and the static slot read by getSharedInstance, the helpers keep
 * no state.
 */
package app.compat

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.text.InputFilter
import android.text.method.TransformationMethod
import androidx.core.widget.NestedScrollView
import androidx.core.widget.l_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.g2_2
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import callbacks.CompatListener
import com.appsflyer.internal.a_2
import exception.Version
import java.util.Collections
import java.util.regex.Pattern
import navutils.ViewExtensions
import storage.CategoryDetailsBinding

open class CompatBase : l_2, CompatListener {

    constructor(source: a_2?)

    constructor(source: Any?)

    /**
     * Returns true only for CompatImpl instances unless a subclass overrides it.
     */
    open fun isDefaultImpl(): Boolean = this is CompatImpl
    open fun setEnabledFlag(enabled: Boolean) {}
    open fun setCompatEnabled(enabled: Boolean) {}
    open fun setSafeMode(safeMode: Boolean) {}
    open fun isSupported(): Boolean = false
    open fun isDisabled(): Boolean = false
    /**
     * The default throws IllegalStateException through error(), so callers must only reach this on
     * a subclass that overrides it.
     */
    open fun getProviderInfo(resolveInfo: ResolveInfo?): ProviderInfo = error("Unable to get provider info prior to API 19")
    /**
     * Collections.emptyList() is immutable, so a caller that adds to the returned MutableList gets
     * UnsupportedOperationException unless a subclass returns its own list.
     */
    open fun queryActivities(packageManager: PackageManager?, intent: Intent?): MutableList<ResolveInfo> = Collections.emptyList()
    open fun wrapTransformation(original: TransformationMethod?): TransformationMethod? = original

    /**
     * An unknown package name makes getPackageInfo throw NameNotFoundException, which propagates
     * to the caller.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getPackageSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    open fun filterInputs(inputs: Array<InputFilter>?): Array<InputFilter>? = inputs
    open fun onSetup() {}
    open fun setVisible(visible: Boolean) {}
    open fun reset() {}
    /**
     * The default applies only start, as an offset with a zero second value; end and top are
     * ignored.
     */
    open fun onBounds(start: Float, end: Float, top: Float, outRect: LogMessage) {
        outRect.setOffset(start, 0f)
    }

    final override fun f(view: NestedScrollView?, position: Int) {}

    final override fun onComplete() {}

    final override fun onEvent(id: Int, payload: Any?) {}

    companion object {
        /**
         * Stays null until some caller assigns it, so readers must handle null.
         */
        @JvmField
        var instance: CompatBase? = null

        /**
         * Walks up the fragment hierarchy looking for a [NavHostFragment], then falls back
         * to the fragment's view and, for dialog fragments, to the dialog's window.
         */
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            // Each pass checks the fragment itself, then the primary navigation fragment of its
            // parent manager, then climbs one parent; a null parent ends the walk.
            var current: Fragment? = fragment
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.navController
                }
                val primaryNavFragment = current.parentFragmentManager.primaryNavigationFragment
                if (primaryNavFragment is NavHostFragment) {
                    return primaryNavFragment.navController
                }
                current = current.parentFragment
            }

            // Try looking for one associated with the view instead, if applicable
            val fragView = fragment.view
            // Reached only when no ancestor or primary navigation fragment is a NavHostFragment; a
            // fragment whose view is not yet created skips this step.
            if (fragView != null) {
                return ViewExtensions.findNavController(fragView)
            }

            // For dialog fragments, try the dialog window's decor view instead
            val hostActivityView = when (fragment) {
                is DialogFragment -> fragment.dialog?.window?.decorView
                else -> null
            }
            // Only a DialogFragment with a created dialog and window gets here; any other fragment
            // falls through to the error.
            if (hostActivityView != null) {
                return ViewExtensions.findNavController(hostActivityView)
            }

            // Otherwise, throw an exception
            error("Fragment $fragment does not have a NavController set")
        }

        @JvmStatic
        fun getSharedInstance(): g2_2 {
            // Creates the shared object on the first call and returns the same stored value on
            // later calls.
            if (g2_2.a == null) {
                g2_2.a = g2_2()
            }
            return g2_2.a!!
        }

        @JvmStatic
        fun bindArgs(statement: CategoryDetailsBinding, bindArgs: Array<Any?>?) {
            // A null array binds nothing and leaves the statement untouched.
            if (bindArgs == null) return
            val count = bindArgs.size
            for (i in 0 until count) {
                // Statement indexes are one-based, so bindArgs[0] binds at index 1; note that
                // bindBlob takes the value before the index, unlike the other binders.
                val ix = i + 1
                // Float widens to double, Int, Short and Byte widen to long, and Boolean is stored
                // as 1 or 0; any other type throws after the earlier arguments are already bound.
                when (val arg = bindArgs[i]) {
                    null -> statement.bindNull(ix)
                    is ByteArray -> statement.bindBlob(arg, ix)
                    is Float -> statement.bindDouble(ix, arg.toDouble())
                    is Double -> statement.bindDouble(ix, arg)
                    is Long -> statement.bindLong(ix, arg)
                    is Int -> statement.bindLong(ix, arg.toLong())
                    is Short -> statement.bindLong(ix, arg.toLong())
                    is Byte -> statement.bindLong(ix, arg.toLong())
                    is String -> statement.bindString(ix, arg)
                    is Boolean -> statement.bindLong(ix, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException("Cannot bind $arg at index $ix Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                }
            }
        }

        @JvmStatic
        fun parseVersion(stringVersion: String?): Version? {
            // Stop now if there is no version
            if (stringVersion.isNullOrBlank()) return null

            // Try parsing the version using regex
            val versionMatch = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(stringVersion)
            // The pattern requires major, minor and patch, and matches() demands that the whole
            // string fit, so "1.2" returns null while "1.2.3-beta" matches with extra "beta".
            if (!versionMatch.matches()) {
                return null
            }

            // Check the groups exist
            val major = versionMatch.group(1)?.toInt() ?: return null
            // Groups 1 to 3 are mandatory in the pattern, so these fallbacks only satisfy
            // nullability; digits too large for Int make toInt throw NumberFormatException.
            val minor = versionMatch.group(2)?.toInt() ?: return null
            val patch = versionMatch.group(3)?.toInt() ?: return null
            // A missing suffix becomes an empty string; for example, "2.0.1" yields Version("", 2,
            // 0, 1).
            val extra = if (versionMatch.group(4) != null) versionMatch.group(4) else ""

            return Version(extra, major, minor, patch)
        }
    }
}
