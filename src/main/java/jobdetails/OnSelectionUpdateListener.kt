package jobdetails

/** Marks a handler that a question list tells of its changed selection (through its page callbacks). */
interface OnSelectionUpdateListener
