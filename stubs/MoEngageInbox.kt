// Stands in for the inbox hook of MoEngage's core SDK (com.moengage.core.internal.inbox).
package com.moengage.core.internal.inbox

/** Implemented by MoEngage's inbox module, which is not present here. */
interface InboxHandler
