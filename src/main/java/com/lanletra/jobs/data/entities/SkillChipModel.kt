package com.lanletra.jobs.data.entities

/** One experience chip on a role's page: its id (also the chip's view id) and its label. */
data class SkillChipModel(val id: Int, val title: String)
