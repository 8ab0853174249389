package app.util2

/** [dp] in pixels of the system's screen. */
fun dpToPxSystem(dp: Int): Int = dp.dpToPxSystem()
