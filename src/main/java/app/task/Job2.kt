package app.task

/**
 * One unit of SDK work for a task handler: [tag] names it in the logs, and a job whose
 * [isSynchronous] is true runs only after the jobs queued before it.
 */
class Job2(val tag: String, val isSynchronous: Boolean, val runnable: Runnable)
