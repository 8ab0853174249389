package app.util2

/** The months that a months picker's [position] stands for (position n is n months); null for none. */
fun monthsFromPosition(position: Int): Int? = position.toNullableInt()

/** The months that a years picker's [position] stands for (see Int.computeMonthsValue). */
fun computeMonthsValue(position: Int): Int? = position.computeMonthsValue()
