package com.lanletra.jobs.ui.viewModel

import com.lanletra.jobs.data.repository.ResultData

/**
 * Maps a [ResultData] to its live data bound to the [LearnViewModel],
 * or null when it carries none.
 */
internal class LearnResultMapper(private val model: LearnViewModel) : (ResultData) -> Any? {
    override fun invoke(it: ResultData): Any? {
        val ld = it.getLiveData()
        // Binding happens only for non-null live data, so ed.r_2.i never receives null.
        return if (ld != null) ed.r_2.i(ld, ed.m_2.r(model)) else null
    }
}
