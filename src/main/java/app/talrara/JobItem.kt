package app.talrara

/** The results adapter's name for a row of the job list. */
typealias JobItem = ListItem
