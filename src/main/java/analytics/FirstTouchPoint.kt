package analytics

import java.util.Locale

/**
 * The first touch point that analytics records for a screen entry: the parts joined by "_", in
 * upper case (for example HOME_TASK_JOB_OF_THE_DAY_JOB).
 */
fun firstTouchPoint(vararg parts: String): String =
    parts.filter { it.isNotBlank() }.joinToString("_").uppercase(Locale.ROOT)
