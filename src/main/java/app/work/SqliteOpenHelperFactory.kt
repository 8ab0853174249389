/*
 * Checks that a configuration has a callback and a non-empty name, then rebuilds it around this
 * factory's own context with both trailing flags set to true. It returns an i_2 built from the
 * rebuilt configuration's fields.
 */
package app.work

import a2.l0_2
import android.content.Context
import e2.b_2
import e2.c_2
import e2.d_2
import f2.i_2

class SqliteOpenHelperFactory(private val context: Context) : c_2 {

    override fun c(configuration: b_2): d_2 {
        val name = configuration.b
        val callback: l0_2? = configuration.c

        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no " +
                    "backup directory.")
        }

        // Only the name and callback come from the incoming configuration; its other fields are
        // not carried over.
        val newConfig = b_2(
            context, name, callback,true, true
        )

        return i_2(
            newConfig.a,
            newConfig.b,
            newConfig.c,
            newConfig.d,
            newConfig.e
        )
    }
}
