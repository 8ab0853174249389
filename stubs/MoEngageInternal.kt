// Stands in for the module hooks of MoEngage's core SDK (com.moengage.core.internal).
package com.moengage.core.internal.rtt

/** Implemented by MoEngage's real-time-trigger module, which is not present here. */
interface RttHandler
