package state

/** How far a list has scrolled, in pixels; shared by a list's scroll listener and its first layout. */
class ScrollOffset(var value: Int = 0)
