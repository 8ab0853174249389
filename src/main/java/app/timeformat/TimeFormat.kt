package app.timeformat

/** These seconds as mm:ss (hh:mm:ss from an hour). */
fun Int.formatTimeHms(): String = app.util2.formatTimeHms(this)
