package state

/** State of the running process that screens share. */
object AppState {
    @Volatile
    private var homeLoaded = false

    /** True once the home dashboard has loaded in this process. */
    @JvmStatic
    fun isHomeLoaded(): Boolean = homeLoaded

    @JvmStatic
    fun setHomeLoaded(loaded: Boolean) {
        homeLoaded = loaded
    }
}
