package com.lanletra.jobs.data.entities

/** A language that the basic details editor offers as a chip: its [id] and its name ([language]). */
data class Language(val id: Int, val language: String)
