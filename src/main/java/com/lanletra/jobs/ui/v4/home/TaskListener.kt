package com.lanletra.jobs.ui.v4.home

/**
 * The screen that the home dashboard's task cards report to. The cards reach its handlers
 * (task clicks, completion, dismissal, impressions) on HomeFragment itself.
 */
interface TaskListener
