package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.classes.JobSeekerConfig

/**
 * The application's repository of its configuration.
 */
class CoreRepository(val jobSeekerConfig: JobSeekerConfig)
