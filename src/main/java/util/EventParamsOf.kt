package util

import android.os.Bundle
import app.util.EventParams

/** An analytics bundle of [pairs], as app.util's eventParamsOf builds it. */
fun eventParamsOf(vararg pairs: Pair<String, Any?>): Bundle = EventParams.of(*pairs)
