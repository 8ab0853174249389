package app.extensions

import android.os.Bundle
import app.util.EventParams

/** An event's parameters from [pairs], as [EventParams.of] builds them. */
fun bundleOfPairs(vararg pairs: Pair<String, Any?>): Bundle = EventParams.of(*pairs)
