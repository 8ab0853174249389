package com.lanletra.jobs.data.classes

/**
 * The app-wide configuration object that the dependency graph hands to the splash screen and to
 * CoreRepository; its callers ask nothing of it yet.
 */
class JobSeekerConfig
