package com.lanletra.jobs.ui.v4.home.adapters

import com.lanletra.jobs.data.entities.Job

/**
 * Items shown by [JobUiModelAdapter]: job cards and the view-all card.
 */
sealed class JobUiModel {

    /**
     * A job card.
     *
     * @property job The job shown on the card.
     */
    data class JobModel(var job: Job) : JobUiModel()

    /**
     * The card that leads to all jobs.
     *
     * @property count The number of further jobs.
     */
    data class ViewAllModel(val count: Int) : JobUiModel()
}
