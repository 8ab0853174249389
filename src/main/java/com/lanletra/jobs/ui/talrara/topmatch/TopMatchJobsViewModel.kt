/*
 * Turns input values into job data: every value posted to jobsInput drives a switchMap into
 * jobsSource. jobs and taskJobs are two mappings of that one source, so a single input updates
 * both.
 */
package com.lanletra.jobs.ui.talrara.topmatch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.repository.JobRepository
import app.ui.feedback.ActionLambda
import topmatch.TopMatchJobsLambda
import util.map
import util.switchMap

class TopMatchJobsViewModel(val jobRepository: JobRepository) : ViewModel() {
    var initialized = false

    val jobsInput = MutableLiveData<Any>()

    private val jobsSource = switchMap(jobsInput, TopMatchJobsLambda(this@TopMatchJobsViewModel, 1))

    val jobs = map(jobsSource, TopMatchJobsLambda(this@TopMatchJobsViewModel, 0))

    val taskJobs = map(jobsSource, ActionLambda.instance)
}
