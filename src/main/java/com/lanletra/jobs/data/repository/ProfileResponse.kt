package com.lanletra.jobs.data.repository

import com.lanletra.jobs.data.entities.User
import com.lanletra.jobs.data.network.responsebody.MetaSkills

/**
 * What ProfileRepository's profile loads answer: the loaded sections under result.
 */
class ProfileResponse(val result: ProfileData)

/**
 * The sections of a profile load: the user's complete profile (getProfile) or the skills metadata
 * (getSkills); the other one stays null.
 */
class ProfileData(
    val userProfile: User? = null,
    val skills: MetaSkills? = null
)
