// Stands in for the job model of MoEngage's core SDK (com.moengage.core.internal.executor.Job), which no registry serves.
package app.task

/** A named job of the SDK's modules; a synchronous one runs after the jobs queued before it. */
class Job(val tag: String, val isSynchronous: Boolean, val block: () -> Unit)
