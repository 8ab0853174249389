// Stands in for MoEngage's core SDK (com.moengage:moe-android-sdk), which no registry serves.
package com.moengage.core

import com.google.common.collect.c0_2

/** Holds the builder it was made with; initialisation is serialised on [b]'s lock. */
class MoEngage(@JvmField val a: c0_2) {
    class Initialiser {
        @JvmField
        val lock = Any()
    }

    companion object {
        @JvmField
        val b = Initialiser()
    }
}
