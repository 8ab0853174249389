package contactsync

/**
 * Where the contact sync sheet was opened from (its "FROM" argument): sharing a job (JobDetails) or
 * the invite task (Task); the sheet's texts follow it.
 */
enum class JobDetailsFlow { JobDetails, Task }
